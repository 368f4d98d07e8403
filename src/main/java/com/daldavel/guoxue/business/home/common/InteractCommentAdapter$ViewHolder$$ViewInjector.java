package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

public class InteractCommentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.InteractCommentAdapter.ViewHolder target, Object source) {
    View view;
    // Binds the comment row, its author, text and delete views. reset clears the same fields.
    // secondLevelContainer must exist in the row layout, because getView casts its layout params
    // to LinearLayout.
    view = finder.findRequiredView(source, 2131427577, "field 'secondLevelContainer'");
    target.secondLevelContainer = view;
    view = finder.findRequiredView(source, 2131427453, "field 'portrait'");
    target.portrait = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427561, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427574, "field 'time'");
    target.time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427391, "field 'content'");
    target.content = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427390, "field 'img'");
    target.img = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427578, "field 'delete'");
    target.delete = (android.widget.TextView) view;
  }

  public static void reset(com.daldavel.guoxue.business.home.common.InteractCommentAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.portrait = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.img = null;
    target.delete = null;
  }
}
