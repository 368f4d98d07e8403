/*
 * Connects the expert detail screen to its layout. inject stores the title text view and the web
 * view in the activity's fields and makes the back view call onBackClick. reset clears the two
 * fields but leaves the click listener in place.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class ExpertDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExpertDetailActivity target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.top_title, "field 'titleView'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    View view;
    // The back view calls onBackClick. DebouncingOnClickListener ignores a rapid second tap.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  public static void reset(ExpertDetailActivity target) {
    target.titleView = null;
    target.webView = null;
  }
}
