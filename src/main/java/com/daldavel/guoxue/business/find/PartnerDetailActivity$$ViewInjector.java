/*
 * Connects the partner detail screen to its layout. inject stores the title and web views in the
 * activity, then routes the share view to onShareClick and the back view to onBackClick. Each
 * click goes through a DebouncingOnClickListener that drops a quick repeat tap.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class PartnerDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PartnerDetailActivity target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.top_title, "field 'titleView'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    View view;
    view = finder.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(PartnerDetailActivity target) {
    target.titleView = null;
    target.webView = null;
  }
}
