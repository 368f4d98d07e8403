/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh): only the members this app
 * calls; written for this project.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * PullToRefreshBase around a real GridView, built from the same layout attributes (numColumns,
 * spacing, ...). See PullToRefreshBase for how a pull is recognised.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The library gives this grid its own resource id; here the base constructor clears the id
        // to View.NO_ID.
        return new GridView(context, attrs);
    }

    /**
     * Sets the adapter of the wrapped GridView.
     */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
