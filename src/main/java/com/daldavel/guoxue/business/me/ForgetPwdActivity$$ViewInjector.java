/*
 * Binds ForgetPwdActivity's account input and next button, wires next to sendAuthCode and back to
 * onBackClick, and lets reset clear the two fields.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.ForgetPwdActivity target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, which stops injection.
    view = finder.findRequiredView(source, R.id.account, "field 'accountInput'");
    target.accountInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.next, "field 'nextButton' and method 'sendAuthCode'");
    target.nextButton = (android.widget.Button) view;
    // Debouncing drops taps that arrive before the main thread re-enables the listener, so a fast
    // double tap requests one code rather than two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendAuthCode();
        }
      });
    // The back view closes the page through onBackClick.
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
   * The back listener stays attached; only the field references are cleared.
   */
  public static void reset(com.daldavel.guoxue.business.me.ForgetPwdActivity target) {
    target.accountInput = null;
    target.nextButton = null;
  }
}
