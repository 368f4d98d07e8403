package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BookDownloadedAdapter$ViewHolder$$ViewInjector {
  /**
   * Fills the four fields that BookDownloadedAdapter.getView uses. The image must be an ImageView
   * and the other three TextViews, or the cast throws.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.BookDownloadedAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427390, "field 'img'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, 2131427380, "field 'title'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, 2131427574, "field 'time'");
    target.timeView = (TextView) view;
    view = finder.findRequiredView(source, 2131427578, "field 'delete'");
    target.deleteView = (TextView) view;
  }

  /**
   * Clears all four fields, so a reset holder must not be bound again.
   */
  public static void reset(com.daldavel.guoxue.business.home.common.BookDownloadedAdapter.ViewHolder target) {
    target.imageView = null;
    target.titleView = null;
    target.timeView = null;
    target.deleteView = null;
  }
}
