/*
 * Binds the event detail screen's views to fields of an ActDetailActivity by resource id, and
 * connects the back, "more" and share views to the activity's methods. reset sets those view
 * fields back to null. inject must run before the activity reads any field, because onCreate
 * builds imgViews from img0 to img6 and showDetail writes into all of them. Each lookup goes
 * through findRequiredView, so a layout missing one of these ids fails during injection with the
 * quoted field or method description, rather than leaving a null field.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class ActDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.consultation.ActDetailActivity target, Object source) {
    // Each cast depends on the layout declaring the id with a matching widget type; a different
    // widget type throws ClassCastException here.
    target.pic = (android.widget.ImageView) finder.findRequiredView(source, R.id.v_pic, "field 'pic'");
    target.status = (android.widget.TextView) finder.findRequiredView(source, R.id.v_status, "field 'status'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.v_title, "field 'title'");
    target.time = (android.widget.TextView) finder.findRequiredView(source, R.id.v_time, "field 'time'");
    target.address = (android.widget.TextView) finder.findRequiredView(source, R.id.v_address, "field 'address'");
    target.detail = (android.widget.TextView) finder.findRequiredView(source, R.id.v_detail, "field 'detail'");
    target.number = (android.widget.TextView) finder.findRequiredView(source, R.id.v_number, "field 'number'");
    target.portraits = (com.daldavel.guoxue.widget.flowlayout.FlowLayout) finder.findRequiredView(source, R.id.v_portraits, "field 'portraits'");
    // The seven portrait slots are later collected in this order into imgViews, so participant
    // index i in showDetail lands in img i.
    target.img0 = (android.widget.ImageView) finder.findRequiredView(source, R.id.v_img0, "field 'img0'");
    target.img1 = (android.widget.ImageView) finder.findRequiredView(source, R.id.v_img1, "field 'img1'");
    target.img2 = (android.widget.ImageView) finder.findRequiredView(source, R.id.v_img2, "field 'img2'");
    target.img3 = (android.widget.ImageView) finder.findRequiredView(source, R.id.v_img3, "field 'img3'");
    target.img4 = (android.widget.ImageView) finder.findRequiredView(source, R.id.v_img4, "field 'img4'");
    target.img5 = (android.widget.ImageView) finder.findRequiredView(source, R.id.v_img5, "field 'img5'");
    target.img6 = (android.widget.ImageView) finder.findRequiredView(source, R.id.v_img6, "field 'img6'");
    target.signUpButton = (android.widget.Button) finder.findRequiredView(source, R.id.v_sign_up, "field 'signUpButton'");
    // One local is reused for each click target because only the listener hookup is needed, not a
    // stored field.
    View view;
    // The back button closes the screen through onBackClick.
    view = finder.findRequiredView(source, R.id.v_back, "method 'onBackClick'");
    // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // finishes the screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onBackClick();
        }
      });
    // The "more" view leads to the web version of the detail through openMore.
    view = finder.findRequiredView(source, R.id.v_detail_more, "method 'openMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.openMore();
        }
      });
    // share is reachable at any time, but it does nothing until a detail has loaded.
    view = finder.findRequiredView(source, R.id.v_share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.share();
        }
      });
  }

  /**
   * Only the sixteen view fields are cleared; the click listeners set in inject stay attached to
   * their views.
   */
  public static void reset(com.daldavel.guoxue.business.home.consultation.ActDetailActivity target) {
    target.pic = null;
    target.status = null;
    target.title = null;
    target.time = null;
    target.address = null;
    target.detail = null;
    target.number = null;
    target.portraits = null;
    target.img0 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.signUpButton = null;
  }
}
