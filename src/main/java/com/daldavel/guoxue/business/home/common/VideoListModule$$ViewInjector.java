/*
 * Binds VideoListModule's pull-to-refresh list: inject assigns listView from the required
 * video_list id, and reset clears it.
 */
package com.daldavel.guoxue.business.home.common;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VideoListModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.VideoListModule target, Object source) {
    // Must be set before VideoListModule.markInitialized, which installs the adapter and the
    // refresh listener on it.
    target.listView = (PullToRefreshListView) finder.findRequiredView(source, R.id.video_list, "field 'listView'");
  }

  public static void reset(com.daldavel.guoxue.business.home.common.VideoListModule target) {
    target.listView = null;

  }
}
