/*
 * Binds TestItemFragment's empty-state view and pull-to-refresh list from required ids in the
 * source; reset sets both fields back to null.
 */
package com.daldavel.guoxue.business.me;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TestItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestItemFragment target, Object source) {
    target.noneView = finder.findRequiredView(source, R.id.none, "field 'noneView'");
    // The list id must resolve to a PullToRefreshListView or the cast fails.
    target.listView = (PullToRefreshListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
  }

  public static void reset(TestItemFragment target) {
    target.noneView = null;
    target.listView = null;
  }
}
