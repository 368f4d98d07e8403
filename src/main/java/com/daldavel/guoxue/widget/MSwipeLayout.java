/*
 * A swipe row whose center child slides sideways over a left child and a right child, driven by
 * ViewDragHelper. Children are found by index: 0 is left, 1 is right and 2 is center, so the
 * center, drawn last by the FrameLayout, sits on top. The drag callback captures only the center
 * view, clamps it between the two side widths, and records its left edge in dragPosition. The
 * open-state checks and the snap on release both read that value. onTouchEvent also treats
 * movements under the touch slop as taps and passes them to the listener for whichever view is
 * open and under the finger.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可以左右滑动的控件，内部会有三个子控件，
 * 其中中间的那个控件在最上面，这个控件可以有滑动效果，左边的控件
 * 和右边的控件是“藏”在下面的
 */
public class MSwipeLayout extends FrameLayout {
    /**
     * Created in the constructor with this layout as parent. All drag handling and the settle
     * animation go through it.
     */
    private ViewDragHelper dragHelper;

    // 记录拖动控件视图的位置
    private int dragPosition;

    /**
     * Touch point at ACTION_DOWN in this layout's coordinates. It is compared with the up point to
     * tell a tap from a drag.
     */
    private float downX;
    private float downY;

    private OnViewsClickListener viewsClickListener;

    public MSwipeLayout(Context context) {
        this(context, null);
    }

    public MSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // dragCallback is a field initializer, which runs before the rest of the constructor body,
        // so it is already set here.
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    /**
     * These lookups rely on the child order of the layout, and getChildAt returns null for an
     * index that has no child.
     */
    public View getLeftView() {
        return getChildAt(0);
    }

    public View getRightView() {
        return getChildAt(1);
    }

    public View getCenterView() {
        return getChildAt(2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a drag begins, so children still receive simple touches until
        // then.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = touchX;
                downY = touchY;
                break;
            }
            // A cancel is handled like an up, so a gesture that ends in a cancel can still count
            // as a tap.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                float deltaX = Math.abs(touchX - downX);
                float deltaY = Math.abs(touchY - downY);
                int touchSlop = dragHelper.getTouchSlop();
                // Squared distances are compared so no square root is needed. With a slop of 8, a
                // move of 3 by 4 gives 25 < 64 and counts as a tap, while 6 by 7 gives 85 and does
                // not.
                if (deltaX * deltaX + deltaY * deltaY < touchSlop * touchSlop) {
                    // 被判定为点击事件
                    if (isCenterOpen() && viewsClickListener != null
                        && isPointInView(getCenterView(), (int) touchX, (int) touchY)) {
                        viewsClickListener.onCenterViewClick(getCenterView());
                    }
                    if (isLeftOpen() && viewsClickListener != null
                        && isPointInView(getLeftView(), (int) touchX, (int) touchY)) {
                        viewsClickListener.onLeftViewClick(getLeftView());
                    }
                    if (isRightOpen() && viewsClickListener != null
                        && isPointInView(getRightView(), (int) touchX, (int) touchY)) {
                        viewsClickListener.onRightViewClick(getRightView());
                    }
                }
                break;
            }
        }

        // Every event goes on to the helper after the tap check. Returning true keeps this view
        // receiving the rest of the gesture.
        dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * dragPosition is the center view's left edge in pixels. It starts at 0, so the center counts
     * as open before any drag. With a 120px left view, a value of 120 means the left view is fully
     * open.
     */
    private void setDragPosition(int position) {
        this.dragPosition = position;
    }

    /**
     * These checks test for exact equality with 0 or a side width, so a partly dragged center
     * counts as none of the three states.
     */
    public boolean isCenterOpen() {
        return dragPosition == 0;
    }

    public boolean isLeftOpen() {
        return dragPosition == getLeftView().getWidth();
    }

    public boolean isRightOpen() {
        return dragPosition == -getRightView().getWidth();
    }

    /**
     * Because the open checks need exact equality, this returns 1.0 only when the center rests
     * fully at one side and 0 otherwise. For example, a position of 60 with a 120px left view
     * gives 0.
     */
    private float getDragOffset() {
        return isLeftOpen() ? (float) dragPosition / getLeftView().getWidth()
            : (isRightOpen() ? (float) -dragPosition / getRightView().getWidth() : 0);
    }

    /**
     * Called while drawing. As long as the helper is still settling the view, another frame is
     * requested so the snap animates to its end.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 判断点是否在视图中
     */
    private boolean isPointInView(View view, int x, int y) {
        // Both the view and this layout are located on screen, and the touch point, which is local
        // to this layout, is shifted by the layout's origin. For example, a layout at (0,300) and
        // a touch at (50,20) become (50,320), which is then tested against the view's screen
        // rectangle. The right and bottom edges are excluded.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        int[] parent = new int[2];
        this.getLocationOnScreen(parent);
        int parentX = parent[0];
        int parentY = parent[1];
        int screenX = parentX + x;
        int screenY = parentY + y;

        return screenX >= viewX && screenX < viewX + view.getWidth() && screenY >= viewY
            && screenY < viewY + view.getHeight();
    }

    /**
     * Passing null removes the listener, after which taps are ignored.
     */
    public void setOnViewsClickListener(OnViewsClickListener listener) {
        this.viewsClickListener = listener;
    }

    public static interface OnViewsClickListener {
        void onLeftViewClick(View view);

        void onCenterViewClick(View view);

        void onRightViewClick(View view);
    }

    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the center can be dragged, and the side views stay fixed beneath it.
            if (child == getCenterView()) {
                return true;
            }
            return false;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int newLeft = left;
            int maxLeft = 0;
            int minLeft = 0;
            if (left > 0) {
                minLeft = 0;
                maxLeft = getLeftView().getWidth();
            }
            else {
                minLeft = -getRightView().getWidth();
                maxLeft = 0;
            }

            newLeft = Math.min(Math.max(newLeft, minLeft), maxLeft);
            return newLeft;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Keeps dragPosition equal to the center's left edge during both dragging and
            // settling, so the open checks follow the view.
            setDragPosition(left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // getDragOffset is 0 or 1 here, so a release from a partial position settles back to
            // 0. Only a release already at a full side width stays there. The release velocity is
            // not used.
            float offset = getDragOffset();
            if (offset < 0.5f) {
                dragHelper.settleCapturedViewAt(0, 0);
            } else {
                if (isLeftOpen()) {
                    dragHelper.settleCapturedViewAt(getLeftView().getWidth(), 0);
                } else if (isRightOpen()) {
                    dragHelper.settleCapturedViewAt(-getRightView().getWidth(), 0);
                }
            }
            // Starts the frame loop that computeScroll keeps going.
            ViewCompat.postInvalidateOnAnimation(MSwipeLayout.this);
        }
    };
}
