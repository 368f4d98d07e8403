package com.daldavel.guoxue.business.home.campus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the header views plus a container, image and title for each of three tiles.
 * findRequiredView throws if any id is missing from the row layout.
 */
public class CampusVideoCategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.daldavel.guoxue.business.home.campus.CampusVideoCategoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427388, "field 'vCategory'");
    target.vCategory = (TextView) view;
    // Same category and more ids as in the exchange holder.
    view = finder.findRequiredView(source, 2131427593, "field 'vMore'");
    target.vMore = (TextView) view;
    view = finder.findRequiredView(source, 2131427602, "field 'vVideo1'");
    // Tile containers are kept as plain View with no cast. The adapter only sets their visibility
    // and click listener.
    target.vVideo1 = view;
    view = finder.findRequiredView(source, 2131427603, "field 'vVideo1Pic'");
    target.vVideo1Pic = (ImageView) view;
    view = finder.findRequiredView(source, 2131427604, "field 'vVideo1Title'");
    target.vVideo1Title = (TextView) view;
    view = finder.findRequiredView(source, 2131427605, "field 'vVideo2'");
    target.vVideo2 = view;
    view = finder.findRequiredView(source, 2131427606, "field 'vVideo2Pic'");
    target.vVideo2Pic = (ImageView) view;
    view = finder.findRequiredView(source, 2131427607, "field 'vVideo2Title'");
    target.vVideo2Title = (TextView) view;
    view = finder.findRequiredView(source, 2131427608, "field 'vVideo3'");
    target.vVideo3 = view;
    view = finder.findRequiredView(source, 2131427609, "field 'vVideo3Pic'");
    target.vVideo3Pic = (ImageView) view;
    view = finder.findRequiredView(source, 2131427610, "field 'vVideo3Title'");
    target.vVideo3Title = (TextView) view;
  }

  /**
   * Nulls all eleven fields so the holder stops referencing the row's views.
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
