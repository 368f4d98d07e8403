/*
 * Looks up a TestedAdapter row's root container and its checkbox by id, and nulls both fields in
 * reset.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;

public class TestedAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestedAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = (CheckBox) view;
  }

  /**
   * Clears both view references held by the holder.
   */
  public static void reset(TestedAdapter.ViewHolder target) {
    target.root = null;
    target.item = null;
  }
}
