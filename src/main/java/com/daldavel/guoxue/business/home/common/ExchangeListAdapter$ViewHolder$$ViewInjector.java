package com.daldavel.guoxue.business.home.common;

import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Fills the holder's seven text fields from the row view by id. The quoted name only identifies
 * the field the lookup was for.
 */
public class ExchangeListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.ExchangeListAdapter.ViewHolder target, Object source) {
    target.nameDateView = (TextView) finder.findRequiredView(source, 2131427617, "field 'nameDate'");
    target.titleView = (TextView) finder.findRequiredView(source, 2131427380, "field 'title'");
    target.summaryView = (TextView) finder.findRequiredView(source, 2131427594, "field 'summary'");
    target.categoryView = (TextView) finder.findRequiredView(source, 2131427388, "field 'category'");
    target.watchView = (TextView) finder.findRequiredView(source, 2131427596, "field 'watch'");
    target.commentView = (TextView) finder.findRequiredView(source, 2131427597, "field 'comment'");
    target.likeView = (TextView) finder.findRequiredView(source, 2131427598, "field 'like'");
  }

  /**
   * Nulls all seven fields so the holder no longer points at the row's views.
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
