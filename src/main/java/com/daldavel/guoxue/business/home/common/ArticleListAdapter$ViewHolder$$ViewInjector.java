package com.daldavel.guoxue.business.home.common;

import android.widget.TextView;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;

public class ArticleListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleListAdapter.ViewHolder target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.summaryView = (TextView) finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.categoryDateView = (TextView) finder.findRequiredView(source, R.id.category_date, "field 'category_date'");
    target.watchView = (TextView) finder.findRequiredView(source, R.id.watch, "field 'watch'");
    target.commentView = (TextView) finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.likeView = (TextView) finder.findRequiredView(source, R.id.like, "field 'like'");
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
