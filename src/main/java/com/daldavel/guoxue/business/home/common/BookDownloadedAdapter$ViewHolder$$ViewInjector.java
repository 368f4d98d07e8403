/*
 * Looks up the four views of a downloaded-book row by id and stores them in the holder: one
 * ImageView and three TextViews. reset nulls all four. A missing id fails through the finder.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class BookDownloadedAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.BookDownloadedAdapter.ViewHolder target, Object source) {
    View view;
    // img must resolve to an ImageView and the other three ids to TextViews, or the cast throws.
    view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteView'");
    target.deleteView = (TextView) view;
  }

  public static void reset(com.daldavel.guoxue.business.home.common.BookDownloadedAdapter.ViewHolder target) {
    target.imageView = null;
    target.titleView = null;
    target.timeView = null;
    target.deleteView = null;
  }
}
