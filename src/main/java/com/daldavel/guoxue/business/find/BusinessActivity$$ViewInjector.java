/*
 * Binds the business list screen: stores the empty notice and the list into BusinessActivity,
 * wires back to onBackClick through a debounced listener, and reset nulls the two fields.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

@SuppressWarnings("ALL")
public class BusinessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.find.BusinessActivity target, Object source) {
    // mVNone is kept as a plain View because only its visibility is changed.
    target.mVNone = finder.findRequiredView(source, R.id.none, "field 'mVNone'");
    target.mVList = (PullToRefreshListView) finder.findRequiredView(source, R.id.list, "field 'mVList'");
    View view;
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

  public static void reset(com.daldavel.guoxue.business.find.BusinessActivity target) {
    target.mVNone = null;
    target.mVList = null;
  }
}
