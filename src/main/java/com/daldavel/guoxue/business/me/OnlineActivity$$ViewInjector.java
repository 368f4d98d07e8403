/*
 * Looks up the empty-state view and the pull-to-refresh list of OnlineActivity by id and wires the
 * title back area to onBackClick; reset nulls the two view fields but leaves the click listener in
 * place.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class OnlineActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.OnlineActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_none_content, "field 'mVNone'");
    target.mVNone = view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mVList'");
    target.mVList = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.ll_title_back, "method 'onBackClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap finishes the activity once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onBackClick();
        }
      });
  }

  public static void reset(OnlineActivity target) {
    target.mVNone = null;
    target.mVList = null;
  }
}
