/*
 * Binds the type label and item text views of a test list row onto PTestItemAdapter.ViewHolder by
 * id, with reset setting both fields back to null.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class PTestItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.PTestItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = (TextView) view;
  }

  public static void reset(PTestItemAdapter.ViewHolder target) {
    target.type = null;
    target.item = null;
  }
}
