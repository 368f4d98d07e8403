/*
 * Binds the six widgets of one book row (cover, title, date, download button, progress text and
 * progress bar) onto a ViewHolder, looking each up by resource id in the given source. reset drops
 * them again.
 */
package com.daldavel.guoxue.business.home.common;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class BookListModule$BookListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent, so every one of these ids must exist in the row
   * layout the holder is built from.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.BookListModule.BookListAdapter.ViewHolder target, Object source) {
    target.cover = (android.widget.ImageView) finder.findRequiredView(
        source, R.id.img, "field 'img'");
    target.time = (android.widget.TextView) finder.findRequiredView(
        source, R.id.time, "field 'time'");
    target.downloadButton = (android.widget.TextView) finder.findRequiredView(
        source, R.id.download, "field 'download'");
    target.progressText = (android.widget.TextView) finder.findRequiredView(
        source, R.id.progress, "field 'progress'");
    target.progressBar = (android.widget.ProgressBar) finder.findRequiredView(
        source, R.id.progressBar, "field 'progressBar'");
    target.title = (android.widget.TextView) finder.findRequiredView(
        source, R.id.title, "field 'title'");
  }

  /**
   * Nulls every bound widget so the holder keeps no reference to the row's views.
   */
  public static void reset(com.daldavel.guoxue.business.home.common.BookListModule.BookListAdapter.ViewHolder target) {
    target.cover = null;
    target.time = null;
    target.downloadButton = null;
    target.progressText = null;
    target.progressBar = null;
    target.title = null;
  }
}
