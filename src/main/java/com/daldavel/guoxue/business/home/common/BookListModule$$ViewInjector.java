/*
 * Binds the pull-to-refresh grid in a BookListModule's layout to its list field through
 * ButterKnife's Finder. reset clears that field so the module no longer holds the view.
 */
package com.daldavel.guoxue.business.home.common;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class BookListModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.BookListModule target, Object source) {
    target.list = (com.handmark.pulltorefresh.library.PullToRefreshGridView) finder.findRequiredView(
        source, R.id.list, "field 'mList'");
  }

  public static void reset(com.daldavel.guoxue.business.home.common.BookListModule target) {
    target.list = null;
  }
}
