package com.daldavel.guoxue.business.find;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the four views of one business row. The holder's fields must stay non-private.
 */
@SuppressWarnings("ALL")
public class BusinessAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessAdapter.ViewHolder target, Object source) {
    target.secondLevelContainer = finder.findRequiredView(source, 2131427577, "field 'secondLevelContainer'");
    target.img = (ImageView) finder.findRequiredView(source, 2131427390, "field 'img'");
    target.name = (TextView) finder.findRequiredView(source, 2131427561, "field 'name'");
    target.introduction = (TextView) finder.findRequiredView(source, 2131427601, "field 'introduction'");
  }

  /**
   * Clears all four bindings.
   */
  public static void reset(BusinessAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.img = null;
    target.name = null;
    target.introduction = null;
  }
}
