/*
 * Stand-in for the PhotoView library (uk.co.senab.photoview): only the members this app calls;
 * written for this project.
 */
package uk.co.senab.photoview;

import android.view.View;

/**
 * Holds the tap listener type that PhotoView reports to; the zoom machinery of the library is not
 * part of this stand-in.
 */
public final class PhotoViewAttacher {

    /**
     * Not constructible here; the library builds an attacher around an ImageView.
     */
    private PhotoViewAttacher() {
    }

    /**
     * Called when the view is tapped once; x and y are in view coordinates.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
