/*
 * Fills one category row's ViewHolder from an inflated row view. The bound views are the header
 * with its icon text and more link, the content panel with its empty-state text, and three video
 * slots that each have a layout, a picture and a title. getView builds a holder for each newly
 * inflated row and reuses it through the view's tag. reset clears the same fourteen fields that
 * inject sets.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class VideoCategoryModule$VideoCategoryAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view. Each id must be present, or findRequiredView fails with the field
   * named in its message.
   */
  public static void inject(ButterKnife.Finder finder, final VideoCategoryModule.VideoCategoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_container, "field 'containerLayout'");
    target.containerLayout = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.v_category, "field 'categoryView'");
    target.categoryView = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_more, "field 'moreView'");
    target.moreView = (TextView) view;
    // Unlike the v_ ids, container and no hold the content panel and the empty-state text, and
    // getView switches between these two.
    view = finder.findRequiredView(source, R.id.container, "field 'contentLayout'");
    target.contentLayout = (View) view;
    view = finder.findRequiredView(source, R.id.no, "field 'emptyView'");
    target.emptyView = (TextView) view;
    // Slots 1 to 3 repeat the same pattern of layout, picture and title. getView fills them from
    // the first three videos of the row's list.
    view = finder.findRequiredView(source, R.id.v_video1, "field 'video1Layout'");
    target.video1Layout = (View) view;
    view = finder.findRequiredView(source, R.id.v_video1_pic, "field 'video1Pic'");
    target.video1Pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_video1_title, "field 'video1Title'");
    target.video1Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_video2, "field 'video2Layout'");
    target.video2Layout = (View) view;
    view = finder.findRequiredView(source, R.id.v_video2_pic, "field 'video2Pic'");
    target.video2Pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_video2_title, "field 'video2Title'");
    target.video2Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_video3, "field 'video3Layout'");
    target.video3Layout = (View) view;
    view = finder.findRequiredView(source, R.id.v_video3_pic, "field 'video3Pic'");
    target.video3Pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_video3_title, "field 'video3Title'");
    target.video3Title = (TextView) view;
  }

  public static void reset(VideoCategoryModule.VideoCategoryAdapter.ViewHolder target) {
    target.containerLayout = null;
    target.categoryView = null;
    target.moreView = null;
    target.contentLayout = null;
    target.emptyView = null;
    target.video1Layout = null;
    target.video1Pic = null;
    target.video1Title = null;
    target.video2Layout = null;
    target.video2Pic = null;
    target.video2Title = null;
    target.video3Layout = null;
    target.video3Pic = null;
    target.video3Title = null;
  }
}
