/*
 * Binds the event list screen's pull-to-refresh list to ActsActivity.listView and sends clicks on
 * the back and magnifier views to onBackClick and openSearch. ActsActivity sets the adapter and
 * refresh listener on listView in onCreate, so the binding must already exist then. Both listeners
 * are debouncing, so a burst of taps calls the target once. reset clears only listView.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class ActsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.consultation.ActsActivity target, Object source) {
    target.listView = (com.handmark.pulltorefresh.library.PullToRefreshListView) finder.findRequiredView(source, R.id.v_act_list, "field 'listView'");
    View view;
    view = finder.findRequiredView(source, R.id.v_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.v_magnifier, "method 'openSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.openSearch();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.home.consultation.ActsActivity target) {
    target.listView = null;
  }
}
