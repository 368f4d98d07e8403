/*
 * An ImageView with an extra object slot, separate from View's own tag. The slot is read and
 * written through getCtag and setCtag and starts as null.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可携带一个自定义标签的ImageView
 */
public class MImageView extends ImageView {
	private Object customTag;
	
	public MImageView(Context context) {
		super(context);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Object getCtag() {
		return customTag;
	}

	public void setCtag(Object tag) {
		this.customTag = tag;
	}
}
