package com.daldavel.guoxue.business.find;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the empty view, list, search view, title and back control to the activity's fields. reset
 * nulls the four fields but leaves the back listener in place.
 */
public class TeachingBaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.find.TeachingBaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427345, "field 'mVNone'");
    target.mVNone = view;
    view = finder.findRequiredView(source, 2131427381, "field 'mVList'");
    target.mVList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, 2131427501, "field 'mSearchView'");
    target.mSearchView = (SearchView) view;
    view = finder.findRequiredView(source, 2131427500, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    // Back uses a debounced listener, so a burst of taps calls onBackClick once.
    view = finder.findRequiredView(source, 2131427353, "method 'onBackClick'");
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
