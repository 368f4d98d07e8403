/*
 * Binds the password and confirmation fields and the finish button of PasswordActivity by id, and
 * routes clicks on the finish button to onFinishClick and on the title back area to onBackClick.
 * reset nulls the three view fields only; both listeners stay on their views.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class PasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.PasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mVPwd'");
    target.mVPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password_confirm, "field 'mVConfirmPwd'");
    target.mVConfirmPwd = (EditText) view;
    // One lookup serves both the field and the click handler; the listener is debounced like the
    // back button's, dropping rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.tv_fin, "field 'mVFinish' and method 'onFinishClick'");
    target.mVFinish = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onFinishClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_title_back, "method 'onBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onBackClick();
        }
      });
  }

  public static void reset(PasswordActivity target) {
    target.mVPwd = null;
    target.mVConfirmPwd = null;
    target.mVFinish = null;
  }
}
