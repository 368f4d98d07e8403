/*
 * Binds a VideoListAdapter.ViewHolder: inject looks up the required picture and title views in the
 * item layout by id, and reset nulls both fields.
 */
package com.daldavel.guoxue.business.home.common;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class VideoListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.VideoListAdapter.ViewHolder target, Object source) {
    // Both ids are required, so an item layout that lacks either one fails here instead of at bind
    // time.
    target.picture = (ImageView) finder.findRequiredView(source, R.id.pic, "field 'picture'");
    target.titleText = (TextView) finder.findRequiredView(source, R.id.video_title, "field 'titleText'");
  }

  public static void reset(com.daldavel.guoxue.business.home.common.VideoListAdapter.ViewHolder target) {
    target.picture = null;
    target.titleText = null;
  }
}
