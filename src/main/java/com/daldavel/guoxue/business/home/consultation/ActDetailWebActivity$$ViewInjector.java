/*
 * Binds the web detail screen's title text and WebView to fields of ActDetailWebActivity, and
 * routes back-view clicks to onBackClick. reset nulls both fields. The binding must happen before
 * initWebView runs, since that method configures and loads webView directly.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class ActDetailWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.consultation.ActDetailWebActivity target, Object source) {
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, R.id.v_top_title, "field 'titleView'");
    target.webView = (android.webkit.WebView) finder.findRequiredView(source, R.id.v_web_view, "field 'webView'");
    // The debouncing listener makes a burst of taps finish the screen only once.
    View view = finder.findRequiredView(source, R.id.v_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onBackClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.home.consultation.ActDetailWebActivity target) {
    target.titleView = null;
    target.webView = null;
  }
}
