/*
 * Binds ViewPagerActivity's root layout, underline indicator and pager to the ids root, mIndicator
 * and mPager, and clears all three on reset. findRequiredView is used for each, so a layout
 * missing any of these ids fails at binding time instead of leaving a null field. Nulling the
 * fields in reset means the activity no longer holds the views.
 */
package com.daldavel.guoxue.test;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.viewpagerindicator.UnderlinePageIndicator;
import com.daldavel.guoxue.R;

public class ViewPagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ViewPagerActivity target, Object source) {
    target.rootLayout = (LinearLayout) finder.findRequiredView(source, R.id.root, "field 'rootLayout'");
    target.indicator = (UnderlinePageIndicator) finder.findRequiredView(source, R.id.mIndicator, "field 'indicator'");
    target.pager = (ViewPager) finder.findRequiredView(source, R.id.mPager, "field 'pager'");
  }

  public static void reset(ViewPagerActivity target) {
    target.rootLayout = null;
    target.indicator = null;
    target.pager = null;
  }
}
