/*
 * Binds CampusVideoListActivity's pull-to-refresh list into mListVideo and wires the back view to
 * onBackClick through a debouncing click listener. reset clears only mListVideo.
 */
package com.daldavel.guoxue.business.home.campus;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CampusVideoListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.campus.CampusVideoListActivity target, Object source) {
    View view;
    // The required lookup throws when list_video is missing, so the activity's list field is never
    // left null after inject.
    view = finder.findRequiredView(source, R.id.list_video, "field 'mListVideo'");
    target.mListVideo = (PullToRefreshListView) view;
    // Debouncing collapses rapid repeated taps on back into one onBackClick.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.home.campus.CampusVideoListActivity target) {
    target.mListVideo = null;
  }
}
