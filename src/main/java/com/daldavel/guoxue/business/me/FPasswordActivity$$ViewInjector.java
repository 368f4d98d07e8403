/*
 * Binds FPasswordActivity's two password inputs and its finish button to fields, wires the finish
 * button to submitPassword and the back view to onBackClick, and lets reset clear the three
 * fields.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

// Generated code from Butter Knife. Do not modify!
public class FPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.FPasswordActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.pwd, "field 'passwordInput'");
    target.passwordInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.confirm_pwd_input, "field 'confirmPasswordInput'");
    target.confirmPasswordInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.finish, "field 'finishButton' and method 'submitPassword'");
    target.finishButton = (android.widget.Button) view;
    // The debouncing listener drops taps that arrive before the main thread re-enables it, so a
    // fast double tap runs submitPassword once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitPassword();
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
   * The back view has no field, so nothing of it is cleared here, and all listeners remain
   * attached.
   */
  public static void reset(com.daldavel.guoxue.business.me.FPasswordActivity target) {
    target.passwordInput = null;
    target.confirmPasswordInput = null;
    target.finishButton = null;
  }
}
