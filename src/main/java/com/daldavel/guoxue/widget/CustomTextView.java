/*
 * A TextView that loads its typeface from an asset path. The path comes from the fontPath styled
 * attribute, or from a default font file when the attribute is absent. The one- and two-argument
 * constructors chain to the three-argument one, which reads the attribute and then applies the
 * font.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.daldavel.guoxue.R;

public class CustomTextView extends TextView {
    private String fontPath;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        this.fontPath = (String) a.getText(R.styleable.CustomTextView_fontPath);
        // An absent attribute reads as null, which is what selects the default path.
        if (fontPath == null) {
            fontPath = "fonts/MSYH.TTF";
        }
        // The TypedArray is recycled only after its last read.
        a.recycle();

        applyFont();
    }

    private void applyFont() {
        // A new Typeface is created from the app's assets on every construction, with the path
        // taken relative to the assets folder.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        this.setTypeface(typeface);
    }
}
