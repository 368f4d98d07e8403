/*
 * Binds ArticleDetailActivity's title text and web view from a source view tree, and wires the
 * back and share buttons to the activity's onBackClick and share methods through debouncing click
 * listeners, so rapid repeat taps collapse into one call. reset clears only the two fields; the
 * click listeners stay attached to their views.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ArticleDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailActivity target, Object source) {
    // findRequiredView fails when the id is absent from the source; the quoted text names the
    // member in that failure.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.top_title, "field 'titleView'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webView'");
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
    view = (View) finder.findRequiredView(source, R.id.share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.share();
        }
      });
  }

  public static void reset(ArticleDetailActivity target) {
    target.titleView = null;
    target.webView = null;
  }
}
