/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh): only the members this app
 * calls; written for this project.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * PullToRefreshBase around a real ListView, built from the same layout attributes. See
 * PullToRefreshBase for how a pull is recognised.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The library sets this list's id to android.R.id.list; here the base constructor clears
        // it to View.NO_ID.
        return new ListView(context, attrs);
    }

    /**
     * Sets the adapter of the wrapped ListView.
     */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
