/*
 * Fills an article row holder's six text fields from the row view, looking each one up by id. Any
 * missing id fails the whole bind through the finder. reset nulls the same six fields so a
 * released holder stops referencing the row's views.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class ArticleListModule$ArticleListAdapter$ViewHolder$$ViewInjector {
  /**
   * The casts require each of these ids to resolve to a TextView in the row layout; any other view
   * type raises a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.ArticleListModule.ArticleListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.summary, "field 'summaryView'");
    target.summaryView = (TextView) view;
    view = finder.findRequiredView(source, R.id.category_date, "field 'categoryDateView'");
    target.categoryDateView = (TextView) view;
    view = finder.findRequiredView(source, R.id.watch, "field 'watchView'");
    target.watchView = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment, "field 'commentView'");
    target.commentView = (TextView) view;
    view = finder.findRequiredView(source, R.id.like, "field 'likeView'");
    target.likeView = (TextView) view;
  }

  public static void reset(com.daldavel.guoxue.business.home.common.ArticleListModule.ArticleListAdapter.ViewHolder target) {
    target.titleView = null;
    target.summaryView = null;
    target.categoryDateView = null;
    target.watchView = null;
    target.commentView = null;
    target.likeView = null;
  }
}
