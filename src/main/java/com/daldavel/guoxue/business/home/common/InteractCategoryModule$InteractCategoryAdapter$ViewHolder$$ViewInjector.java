package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

public class InteractCategoryModule$InteractCategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.InteractCategoryModule.InteractCategoryAdapter.ViewHolder target, Object source) {
    View view;
    // vContainer uses the same view id that InteractCommentAdapter binds as secondLevelContainer.
    // The two layouts share that id.
    view = finder.findRequiredView(source, 2131427577, "field 'vContainer'");
    target.vContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, 2131427388, "field 'vCategory'");
    target.vCategory = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427593, "field 'vMore'");
    target.vMore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427622, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, 2131427380, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427594, "field 'summary'");
    target.summary = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427618, "field 'imgContainer'");
    target.imgContainer = (android.view.ViewGroup) view;
    // img0 to img8 fill the ViewHolder's imageViews array in this order. Thumbnail position i
    // shows image path i.
    view = finder.findRequiredView(source, 2131427471, "field 'img0'");
    target.img0 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427472, "field 'img1'");
    target.img1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427473, "field 'img2'");
    target.img2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427474, "field 'img3'");
    target.img3 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427475, "field 'img4'");
    target.img4 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427476, "field 'img5'");
    target.img5 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427477, "field 'img6'");
    target.img6 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427478, "field 'img7'");
    target.img7 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427479, "field 'img8'");
    target.img8 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131427595, "field 'date'");
    target.date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427596, "field 'watch'");
    target.watch = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427597, "field 'comment'");
    target.comment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427598, "field 'like'");
    target.like = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131427623, "field 'no'");
    target.no = (android.widget.TextView) view;
  }

  /**
   * Only the named fields are cleared. The imageViews array in the holder keeps its own references
   * to the nine image views.
   */
  public static void reset(com.daldavel.guoxue.business.home.common.InteractCategoryModule.InteractCategoryAdapter.ViewHolder target) {
    target.vContainer = null;
    target.vCategory = null;
    target.vMore = null;
    target.container = null;
    target.title = null;
    target.summary = null;
    target.imgContainer = null;
    target.img0 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.date = null;
    target.watch = null;
    target.comment = null;
    target.like = null;
    target.no = null;
  }
}
