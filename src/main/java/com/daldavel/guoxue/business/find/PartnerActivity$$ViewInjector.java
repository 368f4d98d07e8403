/*
 * Connects the partner list screen to its layout. reset clears both fields, but the back listener
 * set by inject stays on the view.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;

/**
 * Binds noneView and pullListView and routes the back view to onBackClick. DebouncingOnClickListener
 * ignores a rapid second tap.
 */
public class PartnerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PartnerActivity target, Object source) {
    // noneView is kept as a plain View with no cast, since the activity only shows or hides it.
    target.noneView = finder.findRequiredView(source, R.id.none, "field 'noneView'");
    // R.id.list must be a PullToRefreshListView or the cast throws ClassCastException.
    target.pullListView = (PullToRefreshListView) finder.findRequiredView(source, R.id.list, "field 'pullListView'");
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  public static void reset(PartnerActivity target) {
    target.noneView = null;
    target.pullListView = null;
  }
}
