/*
 * Looks up the empty-state view and the pull-to-refresh list of InteractListModule by id through
 * ButterKnife's Finder and stores them in its fields. reset sets both fields back to null.
 */
package com.daldavel.guoxue.business.me;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class InteractListModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.InteractListModule target, Object source) {
    target.noneView = finder.findRequiredView(source, R.id.interact_none, "field 'noneView'");
    target.listView = (com.handmark.pulltorefresh.library.PullToRefreshListView) finder.findRequiredView(source, R.id.interact_list, "field 'listView'");
  }

  public static void reset(com.daldavel.guoxue.business.me.InteractListModule target) {
    target.noneView = null;
    target.listView = null;
  }
}
