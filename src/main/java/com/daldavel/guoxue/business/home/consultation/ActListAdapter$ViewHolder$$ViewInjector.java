/*
 * Binds the five views of one event-list row (image, title, address, time and status) to the
 * fields of ActListAdapter.ViewHolder by id, and reset sets them back to null. The adapter writes
 * all five on every bind, so each id must exist in the row layout or findRequiredView fails.
 */
package com.daldavel.guoxue.business.home.consultation;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class ActListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.consultation.ActListAdapter.ViewHolder target, Object source) {
    target.pic = (android.widget.ImageView) finder.findRequiredView(source, R.id.v_pic, "field 'pic'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.v_title, "field 'title'");
    target.address = (android.widget.TextView) finder.findRequiredView(source, R.id.v_address, "field 'address'");
    target.time = (android.widget.TextView) finder.findRequiredView(source, R.id.v_time, "field 'time'");
    target.status = (android.widget.TextView) finder.findRequiredView(source, R.id.v_status, "field 'status'");
  }

  public static void reset(com.daldavel.guoxue.business.home.consultation.ActListAdapter.ViewHolder target) {
    target.pic = null;
    target.title = null;
    target.address = null;
    target.time = null;
    target.status = null;
  }
}
