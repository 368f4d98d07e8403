package com.daldavel.guoxue.business.home.common;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Uses the same pic and title ids as the top-level adapter's holder, since both inflate
 * item_video. The time and watch views are bound in addition.
 */
public class VideoListModule$VideoListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.VideoListModule.VideoListAdapter.ViewHolder target, Object source) {
    target.picture = (ImageView) finder.findRequiredView(source, 2131427638, "field 'pic'");
    target.titleText = (TextView) finder.findRequiredView(source, 2131427639, "field 'title'");
    target.time = (TextView) finder.findRequiredView(source, 2131427574, "field 'time'");
    target.watchCount = (TextView) finder.findRequiredView(source, 2131427596, "field 'watch'");
  }

  public static void reset(com.daldavel.guoxue.business.home.common.VideoListModule.VideoListAdapter.ViewHolder target) {
    target.picture = null;
    target.titleText = null;
    target.time = null;
    target.watchCount = null;
  }
}
