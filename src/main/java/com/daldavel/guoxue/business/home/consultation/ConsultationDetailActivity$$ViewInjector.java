/*
 * Binds the title and web views of ConsultationDetailActivity by id, and routes taps on the back
 * and share buttons to onBackClick and share. Any view a later step reads must be bound here
 * first.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ConsultationDetailActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of the four ids fails here with a message
   * naming the field or method, instead of leaving a null that fails later.
   */
  public static void inject(ButterKnife.Finder finder, final ConsultationDetailActivity target, Object source) {
    target.titleView = ((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleView'"));
    target.webView = ((WebView) finder.findRequiredView(source, R.id.h5_web, "field 'webView'"));
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.share();
        }
      });
  }

  /**
   * Only the two view fields are cleared; the click listeners set on the buttons stay attached.
   */
  public static void reset(ConsultationDetailActivity target) {
    target.titleView = null;
    target.webView = null;
  }
}
