/*
 * Binds CampusActivity's views with ButterKnife's Finder. inject looks up the tab strip and the
 * pager by id, casts them into the activity's fields, and wires the back view to onBackClick
 * through a debouncing click listener. reset nulls the two view fields again.
 */
package com.daldavel.guoxue.business.home.campus;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CampusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.campus.CampusActivity target, Object source) {
    View view;
    // Each required lookup throws when its id is missing from source, so the casts that follow
    // always get a view.
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = (SmartTabLayout) view;
    view = finder.findRequiredView(source, R.id.pager_container, "field 'mPagerContainer'");
    target.mPagerContainer = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only the two field bindings are cleared here; the back view keeps its click listener.
   */
  public static void reset(com.daldavel.guoxue.business.home.campus.CampusActivity target) {
    target.mPagerIndicator = null;
    target.mPagerContainer = null;
  }
}
