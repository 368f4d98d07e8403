package com.daldavel.guoxue.business;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

/**
 * Fills MainActivity's view fields from its layout, and reset clears them. The fields are
 * package-private so this class can assign them.
 */
public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.MainActivity target, Object source) {
    target.tabGroup = (RadioGroup) finder.findRequiredView(source, 2131427430, "field 'mTabhost'");
    target.homeTab = (RadioButton) finder.findRequiredView(source, 2131427431, "field 'mTabHome'");
  }

  public static void reset(com.daldavel.guoxue.business.MainActivity target) {
    target.tabGroup = null;
    target.homeTab = null;
  }
}
