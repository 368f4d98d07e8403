/*
 * Fills a row's ViewHolder with its views, found by id inside one inflated card layout. inject
 * assigns the portrait, the texts, the image grid container, the nine image slots img0 to img8 and
 * the four counter texts. reset nulls the same fields. The order of assignments within inject does
 * not matter, because no field depends on another.
 */
package com.daldavel.guoxue.business.me;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class InteractListModule$InteractListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call stops with an error when the id is absent from the source. The
   * quoted text names the field so that error points at the right binding. Each result is cast to
   * the field's declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.InteractListModule.InteractListAdapter.ViewHolder target, Object source) {
    target.portrait = (android.widget.ImageView) finder.findRequiredView(source, R.id.portrait, "field 'portrait'");
    target.name = (android.widget.TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.time = (android.widget.TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.summary = (android.widget.TextView) finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.imgContainer = (android.view.ViewGroup) finder.findRequiredView(source, R.id.img_container, "field 'imgContainer'");
    // The nine slots are bound one by one. The holder's imageViews array is built from these
    // fields, so every slot must be assigned here.
    target.img0 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_0, "field 'img0'");
    target.img1 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img2 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img3 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img4 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_4, "field 'img4'");
    target.img5 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_5, "field 'img5'");
    target.img6 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_6, "field 'img6'");
    target.img7 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_7, "field 'img7'");
    target.img8 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_8, "field 'img8'");
    target.categoryView = (android.widget.TextView) finder.findRequiredView(source, R.id.category, "field 'categoryView'");
    target.watchView = (android.widget.TextView) finder.findRequiredView(source, R.id.watch, "field 'watchView'");
    target.commentView = (android.widget.TextView) finder.findRequiredView(source, R.id.comment, "field 'commentView'");
    target.likeView = (android.widget.TextView) finder.findRequiredView(source, R.id.like, "field 'likeView'");
  }

  /**
   * Only the field references are cleared. The views and anything already set on them are left
   * untouched.
   */
  public static void reset(com.daldavel.guoxue.business.me.InteractListModule.InteractListAdapter.ViewHolder target) {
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
    target.categoryView = null;
    target.watchView = null;
    target.commentView = null;
    target.likeView = null;
  }
}
