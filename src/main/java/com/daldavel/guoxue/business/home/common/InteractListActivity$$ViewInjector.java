/*
 * Binds the frame that receives the list module's view, and routes taps on the back and post
 * buttons to onBackClick and onPostClick.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class InteractListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.InteractListActivity target, Object source) {
    View view;
    // onCreate calls addView on this field right after super.onCreate, so it has to be bound by
    // then.
    view = finder.findRequiredView(source, R.id.container, "field 'mVContainer'");
    target.mVContainer = (android.widget.FrameLayout) view;
    // Back and post taps go through debouncing listeners. reset clears only mVContainer and leaves
    // these listeners attached.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
      
        target.onBackClick();
      }
    });
    // onPostClick opens the post screen for the activity's category and level.
    view = finder.findRequiredView(source, R.id.post, "method 'onPostClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
      
        target.onPostClick();
      }
    });
  }

  public static void reset(com.daldavel.guoxue.business.home.common.InteractListActivity target) {
    target.mVContainer = null;
  }
}
