/*
 * Fills the eight text fields of CampusArticleCategoryAdapter.ViewHolder from an item row. Each
 * field is looked up by its campus_* id and cast to TextView, and reset sets the same eight fields
 * back to null.
 */
package com.daldavel.guoxue.business.home.campus;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class CampusArticleCategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.daldavel.guoxue.business.home.campus.CampusArticleCategoryAdapter.ViewHolder target, Object source) {
    View view;
    // source is the row view. A missing id makes the lookup throw at bind time, so the row layout
    // must contain all eight ids.
    view = finder.findRequiredView(source, R.id.campus_category, "field 'category'");
    target.category = (TextView) view;
    view = finder.findRequiredView(source, R.id.campus_more, "field 'more'");
    target.more = (TextView) view;
    view = finder.findRequiredView(source, R.id.campus_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.campus_summary, "field 'summary'");
    target.summary = (TextView) view;
    view = finder.findRequiredView(source, R.id.campus_date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.campus_watch, "field 'watch'");
    target.watch = (TextView) view;
    view = finder.findRequiredView(source, R.id.campus_comment, "field 'comment'");
    target.comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.campus_like, "field 'like'");
    target.like = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigns. A field added to the holder has to be added to
   * both methods.
   */
  public static void reset(com.daldavel.guoxue.business.home.campus.CampusArticleCategoryAdapter.ViewHolder target) {
    target.category = null;
    target.more = null;
    target.title = null;
    target.summary = null;
    target.date = null;
    target.watch = null;
    target.comment = null;
    target.like = null;
  }
}
