/*
 * Binds the view with id article_list into the module's listView field, failing through the finder
 * when that id is absent. reset sets the field back to null so the module no longer holds the
 * view.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ArticleListModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.ArticleListModule target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_list, "field 'listView'");
    target.listView = (PullToRefreshListView) view;
  }

  public static void reset(com.daldavel.guoxue.business.home.common.ArticleListModule target) {
    target.listView = null;
  }
}
