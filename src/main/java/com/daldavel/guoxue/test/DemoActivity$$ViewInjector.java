/*
 * Binds DemoActivity's numberPicker to the view with id np and clears it again on reset.
 * findRequiredView fails when the id is missing, so the field is non-null once inject returns.
 */
package com.daldavel.guoxue.test;

import android.widget.NumberPicker;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class DemoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DemoActivity target, Object source) {
    target.numberPicker = (NumberPicker) finder.findRequiredView(source, R.id.np, "field 'numberPicker'");

  }

  public static void reset(DemoActivity target) {
    target.numberPicker = null;
  }
}
