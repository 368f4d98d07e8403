/*
 * Binds MainActivity's tab group and home tab fields to their views through the finder, and
 * findRequiredView fails when either id is missing. reset sets both fields back to null.
 */
package com.daldavel.guoxue.business;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.MainActivity target, Object source) {
    target.tabGroup = (RadioGroup) finder.findRequiredView(source, R.id.tab_group, "field 'tabGroup'");
    target.homeTab = (RadioButton) finder.findRequiredView(source, R.id.tab_home, "field 'homeTab'");
  }

  public static void reset(com.daldavel.guoxue.business.MainActivity target) {
    target.tabGroup = null;
    target.homeTab = null;
  }
}
