/*
 * Fills CampusVideoCategoryAdapter.ViewHolder from a row: first the category and more text views,
 * then, for each of three video tiles, the tile container, its picture and its title. Containers
 * are stored as plain View without a cast, pictures as ImageView and titles as TextView. reset
 * nulls all eleven fields.
 */
package com.daldavel.guoxue.business.home.campus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class CampusVideoCategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.daldavel.guoxue.business.home.campus.CampusVideoCategoryAdapter.ViewHolder target, Object source) {
    View view;
    // Every lookup is required and throws when its id is missing, so the row layout must contain
    // all eleven ids.
    view = finder.findRequiredView(source, R.id.v_category, "field 'vCategory'");
    target.vCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_more, "field 'vMore'");
    target.vMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_video1, "field 'vVideo1'");
    // No cast is needed because the holder declares the tile container as a plain View.
    target.vVideo1 = view;
    view = finder.findRequiredView(source, R.id.v_video1_pic, "field 'vVideo1Pic'");
    target.vVideo1Pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_video1_title, "field 'vVideo1Title'");
    target.vVideo1Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_video2, "field 'vVideo2'");
    target.vVideo2 = view;
    view = finder.findRequiredView(source, R.id.v_video2_pic, "field 'vVideo2Pic'");
    target.vVideo2Pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_video2_title, "field 'vVideo2Title'");
    target.vVideo2Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_video3, "field 'vVideo3'");
    target.vVideo3 = view;
    view = finder.findRequiredView(source, R.id.v_video3_pic, "field 'vVideo3Pic'");
    target.vVideo3Pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_video3_title, "field 'vVideo3Title'");
    target.vVideo3Title = (TextView) view;
  }

  /**
   * Clears exactly the eleven fields that inject set, in the same order. A new holder field needs
   * a line here as well as in inject.
   */
  public static void reset(com.daldavel.guoxue.business.home.campus.CampusVideoCategoryAdapter.ViewHolder target) {
    target.vCategory = null;
    target.vMore = null;
    target.vVideo1 = null;
    target.vVideo1Pic = null;
    target.vVideo1Title = null;
    target.vVideo2 = null;
    target.vVideo2Pic = null;
    target.vVideo2Title = null;
    target.vVideo3 = null;
    target.vVideo3Pic = null;
    target.vVideo3Title = null;
  }
}
