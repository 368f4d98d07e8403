/*
 * Extends RoundedImageView only to carry an extra caller-defined object, read and written through
 * getCtag and setCtag; init runs after every constructor and does nothing.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class RoundImageView extends RoundedImageView {

    /**
     * Kept apart from the View's own tag.
     */
    private Object ctag;

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    public Object getCtag() {
        return ctag;
    }

    public void setCtag(Object ctag) {
        this.ctag = ctag;
    }
}
