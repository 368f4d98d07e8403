/*
 * Binds TeachingBaseActivity's views. inject looks up the empty-state view, the pull-to-refresh
 * list, the search view and the title text by id, assigns them to the activity's fields, and
 * routes taps on the back view to onBackClick through a debouncing listener. reset nulls those
 * four fields.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TeachingBaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.find.TeachingBaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.none, "field 'mVNone'");
    target.mVNone = view;
    view = finder.findRequiredView(source, R.id.list, "field 'mVList'");
    target.mVList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = (SearchView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    // The back view is looked up only so the listener can be attached. It is not stored, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.find.TeachingBaseActivity target) {
    target.mVNone = null;
    target.mVList = null;
    target.mSearchView = null;
    target.mTvTitle = null;
  }
}
