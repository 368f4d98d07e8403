package com.daldavel.guoxue.business.home.campus;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the holder's eight text views. The vCategory and vMore ids are the same ones bound in the
 * video category holder, and findRequiredView throws if any id is absent.
 */
public class CampusExchangeCategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.daldavel.guoxue.business.home.campus.CampusExchangeCategoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427388, "field 'vCategory'");
    target.vCategory = (TextView) view;
    view = finder.findRequiredView(source, 2131427593, "field 'vMore'");
    target.vMore = (TextView) view;
    view = finder.findRequiredView(source, 2131427380, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, 2131427594, "field 'summary'");
    target.summary = (TextView) view;
    view = finder.findRequiredView(source, 2131427595, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, 2131427596, "field 'watch'");
    target.watch = (TextView) view;
    view = finder.findRequiredView(source, 2131427597, "field 'comment'");
    target.comment = (TextView) view;
    view = finder.findRequiredView(source, 2131427598, "field 'like'");
    target.like = (TextView) view;
  }

  /**
   * Nulls every field so the holder stops referencing the row's views.
   */
  public static void reset(com.daldavel.guoxue.business.home.campus.CampusExchangeCategoryAdapter.ViewHolder target) {
    target.vCategory = null;
    target.vMore = null;
    target.title = null;
    target.summary = null;
    target.date = null;
    target.watch = null;
    target.comment = null;
    target.like = null;
  }
}
