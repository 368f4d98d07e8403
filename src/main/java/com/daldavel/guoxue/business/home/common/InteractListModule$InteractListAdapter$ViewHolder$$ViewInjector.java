package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InteractListModule$InteractListAdapter$ViewHolder$$ViewInjector {
  /**
   * Binds every holder field from the inflated row. Each image slot is bound to its own field, and
   * the holder builds imgViews from those fields.
   */
  public static void inject(ButterKnife.Finder finder, final InteractListModule.InteractListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427453, "field 'portrait'");
    target.portrait = (ImageView) view;

    view = finder.findRequiredView(source, 2131427561, "field 'name'");
    target.name = (TextView) view;

    view = finder.findRequiredView(source, 2131427574, "field 'time'");
    target.time = (TextView) view;

    view = finder.findRequiredView(source, 2131427380, "field 'title'");
    target.title = (TextView) view;

    view = finder.findRequiredView(source, 2131427594, "field 'summary'");
    target.summary = (TextView) view;

    view = finder.findRequiredView(source, 2131427618, "field 'imgContainer'");
    // The image container element must be a ViewGroup, or this cast throws.
    target.imgContainer = (ViewGroup) view;

    // The nine image slots are bound in the same order that imgViews uses.
    view = finder.findRequiredView(source, 2131427471, "field 'img0'");
    target.img0 = (ImageView) view;

    view = finder.findRequiredView(source, 2131427472, "field 'img1'");
    target.img1 = (ImageView) view;

    view = finder.findRequiredView(source, 2131427473, "field 'img2'");
    target.img2 = (ImageView) view;

    view = finder.findRequiredView(source, 2131427474, "field 'img3'");
    target.img3 = (ImageView) view;

    view = finder.findRequiredView(source, 2131427475, "field 'img4'");
    target.img4 = (ImageView) view;

    view = finder.findRequiredView(source, 2131427476, "field 'img5'");
    target.img5 = (ImageView) view;

    view = finder.findRequiredView(source, 2131427477, "field 'img6'");
    target.img6 = (ImageView) view;

    view = finder.findRequiredView(source, 2131427478, "field 'img7'");
    target.img7 = (ImageView) view;

    view = finder.findRequiredView(source, 2131427479, "field 'img8'");
    target.img8 = (ImageView) view;

    view = finder.findRequiredView(source, 2131427388, "field 'category'");
    target.category = (TextView) view;

    view = finder.findRequiredView(source, 2131427596, "field 'watch'");
    target.watch = (TextView) view;

    view = finder.findRequiredView(source, 2131427597, "field 'comment'");
    target.comment = (TextView) view;

    view = finder.findRequiredView(source, 2131427598, "field 'like'");
    target.like = (TextView) view;
  }

  /**
   * Nulls every bound field so the holder no longer keeps the views. imgViews is a separate array
   * and is not cleared here.
   */
  public static void reset(InteractListModule.InteractListAdapter.ViewHolder target) {
    target.portrait = null;
    target.name = null;
    target.time = null;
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
    target.category = null;
    target.watch = null;
    target.comment = null;
    target.like = null;
  }
}
