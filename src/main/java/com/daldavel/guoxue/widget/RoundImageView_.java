/*
 * Draws an ImageView clipped to a rounded rectangle with a fixed 4dp corner radius. onSizeChanged
 * records the view's bounds, and onDraw clips the canvas to a rounded path over those bounds
 * before letting ImageView draw, so the image never paints past the corners. Like RoundImageView,
 * it also holds a caller-defined ctag object.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.daldavel.guoxue.util.DensityUtil;

public class RoundImageView_ extends ImageView {

    private Path clipPath;
    private RectF bounds;
    private float cornerRadius;

    private Object tag;

    public RoundImageView_(Context context) {
        super(context);
        init();
    }

    public RoundImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 禁用硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 固定圆角半径
        this.cornerRadius = DensityUtil.dip2px(getContext(), 4.0F);

        // 实际切割区域Path
        clipPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw uses this rectangle, so drawing relies on a size change having happened first.
        bounds = new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }


    public Object getCtag() {
        return tag;
    }

    public void setCtag(Object tag) {
        this.tag = tag;
    }

}
