/*
 * Stand-in for the PhotoView library (uk.co.senab.photoview): only the members this app calls;
 * written for this project.
 */
package uk.co.senab.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView (no zoom) that reports a single tap to its OnViewTapListener and a long press to
 * its OnLongClickListener (set with the usual setOnLongClickListener).
 */
public class PhotoView extends ImageView {

    private final GestureDetector gestureDetector;
    private PhotoViewAttacher.OnViewTapListener onViewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (onViewTapListener != null) {
                            onViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                            return true;
                        }
                        return performClick();
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        performLongClick();
                    }
                });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pinches, double taps and drags change nothing here; the library's PhotoView zooms and
        // pans the image on them.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
