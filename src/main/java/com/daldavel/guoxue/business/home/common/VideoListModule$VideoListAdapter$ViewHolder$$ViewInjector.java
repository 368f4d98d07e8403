/*
 * Binds the module adapter's row holder: inject fills the picture, title, time and watch-count
 * views from required ids, and reset nulls all four.
 */
package com.daldavel.guoxue.business.home.common;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class VideoListModule$VideoListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.VideoListModule.VideoListAdapter.ViewHolder target, Object source) {
    target.picture = (ImageView) finder.findRequiredView(source, R.id.pic, "field 'picture'");
    target.titleText = (TextView) finder.findRequiredView(source, R.id.video_title, "field 'titleText'");
    // The module adapter also inflates item_video, so that layout must contain the time and watch
    // ids or this lookup fails.
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.watchCount = (TextView) finder.findRequiredView(source, R.id.watch, "field 'watchCount'");
  }

  public static void reset(com.daldavel.guoxue.business.home.common.VideoListModule.VideoListAdapter.ViewHolder target) {
    target.picture = null;
    target.titleText = null;
    target.time = null;
    target.watchCount = null;
  }
}
