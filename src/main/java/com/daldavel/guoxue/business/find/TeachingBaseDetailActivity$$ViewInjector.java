/*
 * Binds TeachingBaseDetailActivity's title text and web view into its fields, and attaches
 * debouncing click listeners that call onBackClick and onShareClick. reset clears only the two
 * stored fields, because the back and share views are not kept.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class TeachingBaseDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.find.TeachingBaseDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mVTopTitle'");
    target.mVTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mVWebView'");
    target.mVWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    // Each handler is wrapped in a debouncing listener, so a burst of taps triggers it once.
    view = finder.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShareClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.find.TeachingBaseDetailActivity target) {
    target.mVTopTitle = null;
    target.mVWebView = null;
  }
}
