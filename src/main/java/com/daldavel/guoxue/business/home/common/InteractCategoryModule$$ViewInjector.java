/*
 * Binds the module's pull-to-refresh list from its inflated layout by id, and nulls that field
 * again on reset so the module stops holding the view.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class InteractCategoryModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.InteractCategoryModule target, Object source) {
    View view;
    // Binds the pull-to-refresh list. reset clears it when the views go away.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;
  }

  public static void reset(com.daldavel.guoxue.business.home.common.InteractCategoryModule target) {
    target.mList = null;
  }
}
