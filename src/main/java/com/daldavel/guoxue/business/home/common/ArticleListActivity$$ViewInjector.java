/*
 * Binds ArticleListActivity's container layout and wires the back button to onBackClick and the
 * magnifier container to showSearchDialog through debouncing click listeners, so rapid repeat taps
 * become one call. reset clears only containerView and leaves the listeners attached.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.FrameLayout;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ArticleListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleListActivity target, Object source) {
    target.containerView = (FrameLayout) finder.findRequiredView(source, R.id.container, "field 'containerView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onBackClick();
        }
      });
    // The whole magnifier container, not just an icon inside it, opens the search dialog.
    view = (View) finder.findRequiredView(source, R.id.magnifier_container, "method 'showSearchDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showSearchDialog();
        }
      });
  }

  public static void reset(ArticleListActivity target) {
    target.containerView = null;
  }
}
