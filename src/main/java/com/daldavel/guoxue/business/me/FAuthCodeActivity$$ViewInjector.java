/*
 * Binds FAuthCodeActivity's views: inject looks up each id in source through the finder, stores
 * the code input, the resend label and the next button in the activity's package-visible fields,
 * and hooks their clicks to resendCode, onNextClick and onBackClick. reset clears the three fields
 * again.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

// Generated code from Butter Knife. Do not modify!
public class FAuthCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.FAuthCodeActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout without
    // any one of these ids stops injection.
    view = finder.findRequiredView(source, R.id.security_code, "field 'securityCodeInput'");
    target.securityCodeInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.recall, "field 'recallText' and method 'resendCode'");
    target.recallText = (android.widget.TextView) view;
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables it after
    // a click, so a fast double tap restarts the countdown and requests a code only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resendCode();
        }
      });
    view = finder.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextClick();
        }
      });
    // The back view calls onBackClick, which closes the page.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(com.daldavel.guoxue.business.me.FAuthCodeActivity target) {
    target.securityCodeInput = null;
    target.recallText = null;
    target.nextButton = null;
  }
}
