/*
 * Wires MessageActivity's back view to onBackClick through a debouncing listener. No fields are
 * bound, so reset has nothing to clear.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class MessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageActivity target, Object source) {
    finder.findRequiredView(source, R.id.setting_back, "method 'onBackClick'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onBackClick();
          }
        });
  }

  public static void reset(MessageActivity target) {
  }
}
