/*
 * Stand-in for the ViewPagerIndicator library (com.viewpagerindicator): only the members this app
 * calls; written for this project.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A bar one page-width wide (the view's width divided by the page count) under the current page
 * of a ViewPager, moving with the pager while it scrolls. It takes the pager's single
 * OnPageChangeListener slot to follow it.
 */
public class UnderlinePageIndicator extends View {

    private static final int BAR_COLOR = 0xFF33B5E5;

    private final Paint paint = new Paint();
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed here and attrs only reach View; the library styles the bar from
        // attributes and by default fades it out when the pager rests.
        paint.setColor(BAR_COLOR);
    }

    /**
     * Follows the given pager (set its adapter first).
     */
    public void setViewPager(ViewPager viewPager) {
        // A pager without an adapter is accepted and draws nothing, where the library's
        // setViewPager throws IllegalStateException.
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                currentPage = position;
                pageOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                pageOffset = 0f;
                invalidate();
            }
        });
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = getPaddingTop() + getPaddingBottom() + (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null || viewPager.getAdapter() == null
                ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + (currentPage + pageOffset) * pageWidth;
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(),
                paint);
    }
}
