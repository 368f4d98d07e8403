/*
 * Fills a row holder of the interaction list from an inflated row view, and clears it again.
 * inject looks up each required id in source, casts the result to the field's type and assigns it.
 * ButterKnife's findRequiredView throws when an id is absent, so the row layout must contain every
 * id listed here. reset nulls the same nineteen fields so the holder stops referencing the row's
 * views.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class InteractListModule$InteractListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InteractListModule.InteractListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.portrait, "field 'portrait'");
    target.portrait = (ImageView) view;

    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;

    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;

    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;

    view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.summary = (TextView) view;

    // The container that wraps all nine thumbnails; getView hides it as a whole when a post has no
    // images.
    view = finder.findRequiredView(source, R.id.img_container, "field 'imgContainer'");
    target.imgContainer = (ViewGroup) view;

    // img0 to img8 are assigned one by one; the holder's imgViews array is not assigned here and
    // is built from these fields by its own initializer.
    view = finder.findRequiredView(source, R.id.img0, "field 'img0'");
    target.img0 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
    target.img4 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.img5, "field 'img5'");
    target.img5 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.img6, "field 'img6'");
    target.img6 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.img7, "field 'img7'");
    target.img7 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.img8, "field 'img8'");
    target.img8 = (ImageView) view;

    // The layout id v_category is bound to the field named category.
    view = finder.findRequiredView(source, R.id.v_category, "field 'category'");
    target.category = (TextView) view;

    view = finder.findRequiredView(source, R.id.watch, "field 'watch'");
    target.watch = (TextView) view;

    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = (TextView) view;

    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = (TextView) view;
  }

  /**
   * Releases every field set by inject; imgViews is not touched here.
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
