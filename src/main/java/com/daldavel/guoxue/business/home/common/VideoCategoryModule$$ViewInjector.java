/*
 * Binds the pull-to-refresh list of VideoCategoryModule by id, and reset drops the reference.
 * markInitialized uses listView directly, so binding must happen first.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;

public class VideoCategoryModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoCategoryModule target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_list, "field 'listView'");
    target.listView = (PullToRefreshListView) view;
  }

  public static void reset(VideoCategoryModule target) {
    target.listView = null;
  }
}
