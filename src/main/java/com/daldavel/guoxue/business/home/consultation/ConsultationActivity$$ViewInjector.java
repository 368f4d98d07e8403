/*
 * Binds the info list screen's pull-to-refresh list to ConsultationActivity.listView and routes
 * clicks on the back and magnifier views to onBackClick and openSearch. ConsultationActivity uses
 * listView in onCreate to attach its adapter and refresh listener, so injection has to be done by
 * then. The debouncing listeners collapse quick repeated taps into one call, and reset nulls only
 * listView.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class ConsultationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.consultation.ConsultationActivity target, Object source) {
    target.listView = (com.handmark.pulltorefresh.library.PullToRefreshListView) finder.findRequiredView(source, R.id.v_consultation_list, "field 'listView'");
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

  public static void reset(com.daldavel.guoxue.business.home.consultation.ConsultationActivity target) {
    target.listView = null;
  }
}
