/*
 * Stand-in for the RoundedImageView library (com.makeramen.roundedimageview): only the members this
 * app calls; written for this project.
 */
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView base for the app's RoundImageView; the image is drawn as it is, without
 * rounding.
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    /**
     * The riv_ attributes such as riv_corner_radius are ignored here; the library reads them to
     * round and border the image.
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
