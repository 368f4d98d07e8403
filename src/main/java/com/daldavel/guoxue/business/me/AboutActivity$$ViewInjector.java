/*
 * Binds AboutActivity's views from a view source: inject stores the web view in mVWebView and
 * routes taps on the back view to onBackClick through a debounced listener. reset clears only the
 * stored field, so the activity stops holding the web view.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mVWebView'");
    target.mVWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  public static void reset(AboutActivity target) {
    target.mVWebView = null;
  }
}
