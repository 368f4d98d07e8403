/*
 * Binds VideoListActivity's views: inject assigns the required container FrameLayout and wires
 * clicks on the back view to onBackClick, and reset clears the container field again.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class VideoListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.VideoListActivity target, Object source) {
    target.container = (FrameLayout) finder.findRequiredView(source, R.id.container, "field 'container'");
    View view;
    // findRequiredView fails when the id is missing, and the description names the member that
    // needed it; DebouncingOnClickListener drops clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.home.common.VideoListActivity target) {
    target.container = null;

  }
}
