package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ActListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427357, "field 'pic'");
    target.pic = (ImageView) view;
    view = finder.findRequiredView(source, 2131427359, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, 2131427360, "field 'address'");
    target.address = (TextView) view;
    view = finder.findRequiredView(source, 2131427361, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, 2131427358, "field 'status'");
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
