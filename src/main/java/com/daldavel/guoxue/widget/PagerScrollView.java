/*
 * A ScrollView that takes over a touch gesture only when the movement is mostly vertical, leaving
 * horizontal swipes to children such as a ViewPager. Every constructor sets up a GestureDetector
 * backed by YScrollDetector. onInterceptTouchEvent requires both the ScrollView's own decision and
 * the detector's answer.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 允许和ViewPager一同使用的ScrollView
 */
public class PagerScrollView extends ScrollView {

	private GestureDetector gestureDetector;

	public PagerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGestureDetector();
	}

	public PagerScrollView(Context context) {
		super(context);
		initGestureDetector();
	}

	public PagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGestureDetector();
	}

	private void initGestureDetector() {
		gestureDetector = new GestureDetector(this.getContext(),
				new YScrollDetector());
		// A fading edge length of zero means no fade is drawn at the scroll edges.
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The ScrollView check runs first. Because && short-circuits, the detector does not see an
		// event that the ScrollView declines.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}

	private class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
				float distanceY) {
			// A scroll of 10px sideways and 4px down returns false, so the gesture is not
			// intercepted. A scroll of 3px each way returns true, because ties go to vertical.
			return Math.abs(distanceY) >= Math.abs(distanceX);
		}
	}
}
