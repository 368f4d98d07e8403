/*
 * Connects LoginActivity to its layout: it stores the two text inputs, the clear buttons, the
 * login button and the two link texts in fields, and routes their clicks to the activity's handler
 * methods. The back view is looked up only to attach its click handler and is not stored. reset
 * clears the stored fields but leaves the listeners on the views.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class LoginActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the source. The quoted text lists the field
   * and method involved, so that error names the binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.LoginActivity target, Object source) {
    target.accountInput = (android.widget.EditText) finder.findRequiredView(source, R.id.account, "field 'accountInput'");
    // One local variable is reused for each view that needs both a field and a click handler. It
    // is assigned first and then wired.
    View view;
    view = finder.findRequiredView(source, R.id.clean_account, "field 'cleanAccountButton' and method 'clearAccount'");
    target.cleanAccountButton = (android.widget.ImageButton) view;
    // ButterKnife's debouncing listener forwards a tap to doClick, and doClick calls the target's
    // method. Each handler captures target, which is why the parameter is final.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
   public void doClick(
        android.view.View v
      ) {
        target.clearAccount();
      }
    });
    target.passwordInput = (android.widget.EditText) finder.findRequiredView(source, R.id.password, "field 'passwordInput'");
    view = finder.findRequiredView(source, R.id.clean_pwd, "field 'cleanPwdButton' and method 'clearPassword'");
    target.cleanPwdButton = (android.widget.ImageButton) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
   public void doClick(
        android.view.View v
      ) {
        target.clearPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'loginButton' and method 'login'");
    target.loginButton = (android.widget.Button) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
   public void doClick(
        android.view.View v
      ) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwdView' and method 'onForgetPwd'");
    target.forgetPwdView = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
   public void doClick(
        android.view.View v
      ) {
        target.onForgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'registerView' and method 'onRegister'");
    target.registerView = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
   public void doClick(
        android.view.View v
      ) {
        target.onRegister();
      }
    });
    // Bound for its click only. With no field to assign, reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
   public void doClick(
        android.view.View v
      ) {
        target.onBackClick();
      }
    });
  }

  /**
   * Nothing here detaches the click listeners, which still reference target.
   */
  public static void reset(com.daldavel.guoxue.business.me.LoginActivity target) {
    target.accountInput = null;
    target.cleanAccountButton = null;
    target.passwordInput = null;
    target.cleanPwdButton = null;
    target.loginButton = null;
    target.forgetPwdView = null;
    target.registerView = null;
  }
}
