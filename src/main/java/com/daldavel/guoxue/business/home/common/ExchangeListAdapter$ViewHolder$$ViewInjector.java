/*
 * Binds the seven TextViews of one exchange list row to an ExchangeListAdapter.ViewHolder by
 * resource ID, and nulls them again on reset. The ViewHolder fields are non-private because they
 * are assigned here directly.
 */
package com.daldavel.guoxue.business.home.common;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class ExchangeListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so an inflated row layout missing any of these IDs fails at bind time
   * instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.ExchangeListAdapter.ViewHolder target, Object source) {
    target.nameDateView = (TextView) finder.findRequiredView(source, R.id.name_date, "field 'nameDateView'");
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.summaryView = (TextView) finder.findRequiredView(source, R.id.summary, "field 'summaryView'");
    target.categoryView = (TextView) finder.findRequiredView(source, R.id.v_category, "field 'categoryView'");
    target.watchView = (TextView) finder.findRequiredView(source, R.id.watch, "field 'watchView'");
    target.commentView = (TextView) finder.findRequiredView(source, R.id.comment, "field 'commentView'");
    target.likeView = (TextView) finder.findRequiredView(source, R.id.like, "field 'likeView'");
  }

  /**
   * Clears only the field references; the views themselves are left as they are.
   */
  public static void reset(com.daldavel.guoxue.business.home.common.ExchangeListAdapter.ViewHolder target) {
    target.nameDateView = null;
    target.titleView = null;
    target.summaryView = null;
    target.categoryView = null;
    target.watchView = null;
    target.commentView = null;
    target.likeView = null;
  }
}
