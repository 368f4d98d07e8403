/*
 * Binds VideoActivity's webView to the vWebView view and nulls it on reset. findRequiredView fails
 * when the id is absent from the layout.
 */
package com.daldavel.guoxue.test;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class VideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, VideoActivity target, Object source) {
    target.webView = (WebView) finder.findRequiredView(source, R.id.vWebView, "field 'webView'");
  }

  public static void reset(VideoActivity target) {
    target.webView = null;
  }
}
