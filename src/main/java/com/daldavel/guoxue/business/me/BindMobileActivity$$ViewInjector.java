package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BindMobileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindMobileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427393, "field 'mVSecurityCode'");
    target.mVSecurityCode = (EditText) view;
    view = finder.findRequiredView(source, 2131427394, "field 'mVRecall' and method 'onRecallClick'");
    target.mVRecall = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecallClick();
      }
    });
    view = finder.findRequiredView(source, 2131427395, "field 'mVNext' and method 'onNextClick'");
    target.mVNext = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, 2131427353, "method 'onBackClick'");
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
