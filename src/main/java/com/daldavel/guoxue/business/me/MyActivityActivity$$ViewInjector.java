/*
 * Binds MyActivityActivity's empty-state view and its pull-to-refresh list by id, and routes the
 * back view to onBackClick; reset clears the two fields.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;

public class MyActivityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyActivityActivity target, Object source) {
    // Both lookups are required, so a layout without either id fails here, before onCreate uses
    // the fields.
    target.emptyView = finder.findRequiredView(source, R.id.ActMy_mVActNone, "field 'emptyView'");
    target.listView = (PullToRefreshListView) finder.findRequiredView(source, R.id.ActMy_mList, "field 'listView'");
    finder.findRequiredView(source, R.id.setting_back, "method 'onBackClick'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onBackClick();
          }
        });
  }

  public static void reset(MyActivityActivity target) {
    target.emptyView = null;
    target.listView = null;
  }
}
