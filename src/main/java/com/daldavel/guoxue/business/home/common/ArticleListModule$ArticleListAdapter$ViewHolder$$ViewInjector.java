package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ArticleListModule$ArticleListAdapter$ViewHolder$$ViewInjector {
  /**
   * Fills all six text fields that ArticleListAdapter.getView writes to. Each cast throws
   * ClassCastException if the view found isn't a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.ArticleListModule.ArticleListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427380, "field 'title'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, 2131427594, "field 'summary'");
    target.summaryView = (TextView) view;
    view = finder.findRequiredView(source, 2131427600, "field 'category_date'");
    target.categoryDateView = (TextView) view;
    view = finder.findRequiredView(source, 2131427596, "field 'watch'");
    target.watchView = (TextView) view;
    view = finder.findRequiredView(source, 2131427597, "field 'comment'");
    target.commentView = (TextView) view;
    view = finder.findRequiredView(source, 2131427598, "field 'like'");
    target.likeView = (TextView) view;
  }

  /**
   * Clears all six fields. Binding a row with a reset holder throws NullPointerException in
   * getView.
   */
  public static void reset(com.daldavel.guoxue.business.home.common.ArticleListModule.ArticleListAdapter.ViewHolder target) {
    target.titleView = null;
    target.summaryView = null;
    target.categoryDateView = null;
    target.watchView = null;
    target.commentView = null;
    target.likeView = null;
  }
}
