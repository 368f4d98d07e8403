/*
 * Looks up each view of one category row by id and stores it on the row's ViewHolder, casting it
 * to the field's declared type, and reset nulls those fields again. The adapter's getView then
 * fills these fields for each position. A missing id or a view of the wrong class therefore fails
 * when a row is first inflated, not later while data is bound.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class InteractCategoryModule$InteractCategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.InteractCategoryModule.InteractCategoryAdapter.ViewHolder target, Object source) {
    View view;
    // vContainer uses the same view id that InteractCommentAdapter binds as secondLevelContainer.
    // The two layouts share that id.
    view = finder.findRequiredView(source, R.id.v_container, "field 'vContainer'");
    target.vContainer = (android.view.ViewGroup) view;
    // In getView, vCategory gets the level's icon as its left compound drawable.
    view = finder.findRequiredView(source, R.id.v_category, "field 'vCategory'");
    target.vCategory = (android.widget.TextView) view;
    // vMore later carries the level as its tag for the tap that opens that level's list.
    view = finder.findRequiredView(source, R.id.v_more, "field 'vMore'");
    target.vMore = (android.widget.TextView) view;
    // container stays a plain View, so no cast is needed. getView shows it and hides no for a
    // filled slot, and does the reverse for a null slot.
    view = finder.findRequiredView(source, R.id.interact_container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.summary = (android.widget.TextView) view;
    // imgContainer is hidden when the item has no image paths. Otherwise it is made clickable so
    // taps in it do not reach the row.
    view = finder.findRequiredView(source, R.id.img_container, "field 'imgContainer'");
    target.imgContainer = (android.view.ViewGroup) view;
    // img0 to img8 fill the ViewHolder's imageViews array in this order. Thumbnail position i
    // shows image path i.
    view = finder.findRequiredView(source, R.id.img0, "field 'img0'");
    target.img0 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
    target.img4 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img5, "field 'img5'");
    target.img5 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img6, "field 'img6'");
    target.img6 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img7, "field 'img7'");
    target.img7 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img8, "field 'img8'");
    target.img8 = (android.widget.ImageView) view;
    // The date and the three count fields are set straight from the item's strings, and only for
    // non-null slots.
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.watch, "field 'watch'");
    target.watch = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = (android.widget.TextView) view;
    // The field is named no while the id is interact_no. It is the placeholder shown for a level
    // with no post.
    view = finder.findRequiredView(source, R.id.interact_no, "field 'no'");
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
