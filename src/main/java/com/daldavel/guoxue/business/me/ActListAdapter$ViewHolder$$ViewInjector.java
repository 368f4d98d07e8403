/*
 * Binds the five views of one activity-list row into ActListAdapter.ViewHolder: inject looks up
 * each id in the row view and casts it to the field's widget type, and reset nulls all five so the
 * holder drops its view references. Every lookup is required, so a row layout missing any of these
 * ids fails at bind time instead of leaving a null field.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class ActListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_pic, "field 'pic'");
    target.pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_address, "field 'address'");
    target.address = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_status, "field 'status'");
    target.status = (TextView) view;
  }

  public static void reset(ActListAdapter.ViewHolder target) {
    target.pic = null;
    target.title = null;
    target.address = null;
    target.time = null;
    target.status = null;
  }
}
