/*
 * Wraps ViewPager's touch interception so that a failing event costs only one missed intercept
 * instead of a crash.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pages. A zoomed child can make the pager's touch interception throw
 * IllegalArgumentException (pointer index out of range); that is swallowed and the event is left
 * to the child.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false leaves the gesture with the child, so the pager does not start
            // paging on this event.
            return false;
        }
    }
}
