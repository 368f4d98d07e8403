/*
 * Hooks six tappable areas of the find screen's layout to FindFragment's click methods. Each is
 * wrapped in a DebouncingOnClickListener so a quick repeat tap is dropped. reset has nothing to
 * clear because no views are kept in fields.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class FindFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindFragment target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all six ids or inject throws.
    view = finder.findRequiredView(source, R.id.sign_up_layout, "method 'onSignUpClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
    // The certificate_layout area routes to onSearchClick, which opens the certificate search.
    view = finder.findRequiredView(source, R.id.certificate_layout, "method 'onSearchClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // The authority areas are not bound in numeric order: authority_04 goes to onExpertClick,
    // while 01, 02 and 03 go to onBaseClick, onBusinessClick and onPartnerClick.
    view = finder.findRequiredView(source, R.id.authority_04, "method 'onExpertClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpertClick();
      }
    });
    view = finder.findRequiredView(source, R.id.authority_01, "method 'onBaseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.authority_02, "method 'onBusinessClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClick();
      }
    });
    view = finder.findRequiredView(source, R.id.authority_03, "method 'onPartnerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartnerClick();
      }
    });
  }

  public static void reset(FindFragment target) {
  }
}
