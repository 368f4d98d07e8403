/*
 * Looks up and releases the eight text views of a TestRecordAdapter child row. inject finds each
 * view by id in source and casts it into the matching holder field, one stage label and seven
 * weekday cells, Monday to Sunday. reset sets the same fields back to null. The holder's view
 * fields get their values only here.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.TextView;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;

public class TestRecordAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestRecordAdapter.ChildViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.stage, "field 'stage'");
    target.stage = (TextView) view;
    view = finder.findRequiredView(source, R.id.monday, "field 'monday'");
    target.monday = (TextView) view;
    view = finder.findRequiredView(source, R.id.tuesday, "field 'tuesday'");
    target.tuesday = (TextView) view;
    view = finder.findRequiredView(source, R.id.wednesday, "field 'wednesday'");
    target.wednesday = (TextView) view;
    view = finder.findRequiredView(source, R.id.thursday, "field 'thursday'");
    target.thursday = (TextView) view;
    view = finder.findRequiredView(source, R.id.friday, "field 'friday'");
    target.friday = (TextView) view;
    view = finder.findRequiredView(source, R.id.saturday, "field 'saturday'");
    target.saturday = (TextView) view;
    view = finder.findRequiredView(source, R.id.sunday, "field 'sunday'");
    target.sunday = (TextView) view;
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's widgets alive.
   */
  public static void reset(TestRecordAdapter.ChildViewHolder target) {
    target.stage = null;
    target.monday = null;
    target.tuesday = null;
    target.wednesday = null;
    target.thursday = null;
    target.friday = null;
    target.saturday = null;
    target.sunday = null;
  }
}
