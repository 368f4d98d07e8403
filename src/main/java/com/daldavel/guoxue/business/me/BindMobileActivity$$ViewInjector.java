/*
 * Binds BindMobileActivity's code input, resend text and next button into its fields and connects
 * three views to handlers: resend to onRecallClick, next to onNextClick, back to onBackClick. Each
 * listener is debounced, so quick repeated taps run the handler once. reset clears only the three
 * fields; the listeners stay on their views.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class BindMobileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindMobileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.security_code, "field 'mVSecurityCode'");
    target.mVSecurityCode = (EditText) view;
    // One required lookup serves both the field and its click handler, so this id must exist and
    // be a TextView.
    view = finder.findRequiredView(source, R.id.recall, "field 'mVRecall' and method 'onRecallClick'");
    target.mVRecall = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecallClick();
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'mVNext' and method 'onNextClick'");
    target.mVNext = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  public static void reset(BindMobileActivity target) {
    target.mVSecurityCode = null;
    target.mVRecall = null;
    target.mVNext = null;
  }
}
