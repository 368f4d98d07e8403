/*
 * Binds the six text views of one article list row from the row's view into a ViewHolder and fails
 * if any id is missing. reset nulls them all again, so the holder keeps no view references.
 */
package com.daldavel.guoxue.business.home.common;

import android.widget.TextView;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;

public class ArticleListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleListAdapter.ViewHolder target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.summaryView = (TextView) finder.findRequiredView(source, R.id.summary, "field 'summaryView'");
    // One view shows both the category and the date; the adapter fills it.
    target.categoryDateView = (TextView) finder.findRequiredView(source, R.id.category_date, "field 'categoryDateView'");
    target.watchView = (TextView) finder.findRequiredView(source, R.id.watch, "field 'watchView'");
    target.commentView = (TextView) finder.findRequiredView(source, R.id.comment, "field 'commentView'");
    target.likeView = (TextView) finder.findRequiredView(source, R.id.like, "field 'likeView'");
  }

  public static void reset(ArticleListAdapter.ViewHolder target) {
    target.titleView = null;
    target.summaryView = null;
    target.categoryDateView = null;
    target.watchView = null;
    target.commentView = null;
    target.likeView = null;
  }
}
