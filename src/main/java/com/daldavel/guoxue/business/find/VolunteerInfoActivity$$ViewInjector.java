/*
 * Binds VolunteerInfoActivity's form. inject looks up twelve EditText fields by id (name, address,
 * city, age, occupation, phone, email, WeChat, QQ, volunteer time, interest and remark) plus the
 * submit button, and assigns each to the matching activity field. It attaches debouncing click
 * listeners that call onSubmitClick and onBackClick. reset nulls all thirteen stored fields; the
 * back view is not stored, so it is not cleared.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class VolunteerInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.find.VolunteerInfoActivity target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain each of these ids.
    view = finder.findRequiredView(source, R.id.volunteer_real_name, "field 'mVRealName'");
    target.mVRealName = (EditText) view;
    view = finder.findRequiredView(source, R.id.address, "field 'mVAddress'");
    target.mVAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.city, "field 'mVCity'");
    target.mVCity = (EditText) view;
    view = finder.findRequiredView(source, R.id.age, "field 'mVAge'");
    target.mVAge = (EditText) view;
    view = finder.findRequiredView(source, R.id.occupation, "field 'mVOccupation'");
    target.mVOccupation = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mVPhone'");
    target.mVPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.email, "field 'mVEmail'");
    target.mVEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.wechat, "field 'mVWechat'");
    target.mVWechat = (EditText) view;
    view = finder.findRequiredView(source, R.id.qq, "field 'mVQQ'");
    target.mVQQ = (EditText) view;
    view = finder.findRequiredView(source, R.id.volunteer_time, "field 'mVVolunteerTime'");
    target.mVVolunteerTime = (EditText) view;
    view = finder.findRequiredView(source, R.id.interest, "field 'mVInterest'");
    target.mVInterest = (EditText) view;
    view = finder.findRequiredView(source, R.id.remark, "field 'mVRemark'");
    target.mVRemark = (EditText) view;
    // The submit view is both stored and wired, while back is only wired.
    view = finder.findRequiredView(source, R.id.submit, "field 'mVSubmit' and method 'onSubmitClick'");
    target.mVSubmit = (Button) view;
    // Debouncing keeps a quick double tap from running onSubmitClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.find.VolunteerInfoActivity target) {
    target.mVRealName = null;
    target.mVAddress = null;
    target.mVCity = null;
    target.mVAge = null;
    target.mVOccupation = null;
    target.mVPhone = null;
    target.mVEmail = null;
    target.mVWechat = null;
    target.mVQQ = null;
    target.mVVolunteerTime = null;
    target.mVInterest = null;
    target.mVRemark = null;
    target.mVSubmit = null;
  }
}
