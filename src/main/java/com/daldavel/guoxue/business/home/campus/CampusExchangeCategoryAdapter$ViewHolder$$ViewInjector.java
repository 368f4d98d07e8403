/*
 * Fills CampusExchangeCategoryAdapter.ViewHolder from an item row. vCategory and vMore are looked
 * up by v_* ids and the six content fields by plain ids, all cast to TextView, and reset nulls the
 * same eight fields.
 */
package com.daldavel.guoxue.business.home.campus;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class CampusExchangeCategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.daldavel.guoxue.business.home.campus.CampusExchangeCategoryAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id throws at inject time, so the exchange row layout must contain every id used
    // here.
    view = finder.findRequiredView(source, R.id.v_category, "field 'vCategory'");
    target.vCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_more, "field 'vMore'");
    target.vMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.summary = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.watch, "field 'watch'");
    target.watch = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = (TextView) view;
  }

  /**
   * Mirrors inject field for field. A field added to the holder needs a line in both methods.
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
