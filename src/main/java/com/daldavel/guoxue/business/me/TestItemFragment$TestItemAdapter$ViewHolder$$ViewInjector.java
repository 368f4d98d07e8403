/*
 * Binds the name and added text views of a TestItemAdapter row from required ids in the source;
 * reset sets both back to null.
 */
package com.daldavel.guoxue.business.me;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TestItemFragment$TestItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestItemFragment.TestItemAdapter.ViewHolder target, Object source) {
    target.nameView = (TextView) finder.findRequiredView(source, R.id.name, "field 'nameView'");
    // addedView later serves both as the "added" label and as the add button.
    target.addedView = (TextView) finder.findRequiredView(source, R.id.added, "field 'addedView'");
  }

  public static void reset(TestItemFragment.TestItemAdapter.ViewHolder target) {
    target.nameView = null;
    target.addedView = null;
  }
}
