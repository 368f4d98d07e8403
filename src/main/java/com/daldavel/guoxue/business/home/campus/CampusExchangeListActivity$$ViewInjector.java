/*
 * Binds CampusExchangeListActivity's pull-to-refresh list into mExchangeList and attaches two
 * debounced click listeners. The back view calls onBackClick and the exchange_back view calls
 * onPostingClick. reset clears only mExchangeList.
 */
package com.daldavel.guoxue.business.home.campus;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CampusExchangeListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.campus.CampusExchangeListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exchange_list, "field 'mExchangeList'");
    target.mExchangeList = (PullToRefreshListView) view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap produces a
    // single callback.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.exchange_back, "method 'onPostingClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPostingClick();
        }
      });
  }

  /**
   * The click listeners set up in inject stay on their views; only the list field is nulled.
   */
  public static void reset(com.daldavel.guoxue.business.home.campus.CampusExchangeListActivity target) {
    target.mExchangeList = null;
  }
}
