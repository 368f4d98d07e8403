/*
 * Binds the entrepreneur screen's views to EntrepreneurActivity's package-private fields and
 * routes their clicks to its handler methods. inject looks up each view by id through the
 * ButterKnife Finder, stores it, and wraps each handler call in a DebouncingOnClickListener so
 * rapid repeat clicks are dropped. reset later clears the stored references. inject needs the
 * layout holding these ids to be in place first, since every lookup is required.
 */
package com.daldavel.guoxue.business.home.entrepreneur;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class EntrepreneurActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can call back into it; source is the object
   * whose view tree the finder searches for each id.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.entrepreneur.EntrepreneurActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null, so a layout
    // missing this id stops inject here.
    view = finder.findRequiredView(source, R.id.post, "field 'mVPost' and method 'onPostClick'");
    target.mVPost = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onPostClick();
        }
      });
    view = finder.findRequiredView(source, R.id.my_book, "field 'mVMyBook' and method 'onMyBookClick'");
    target.mVMyBook = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onMyBookClick();
        }
      });
    view = finder.findRequiredView(source, R.id.magnifier, "field 'mMagnifier' and method 'onMagnifierClick'");
    target.mMagnifier = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onMagnifierClick();
        }
      });
    // The tab strip and pager get fields only; they have no click handler.
    target.mPagerIndicator = (SmartTabLayout) finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerContainer = (ViewPager) finder.findRequiredView(source, R.id.pager_container, "field 'mPagerContainer'");
    // The back view is bound only for its click, so no field holds it and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only nulls the fields; the click listeners stay attached to the views.
   */
  public static void reset(com.daldavel.guoxue.business.home.entrepreneur.EntrepreneurActivity target) {
    target.mVPost = null;
    target.mVMyBook = null;
    target.mMagnifier = null;
    target.mPagerIndicator = null;
    target.mPagerContainer = null;
  }
}
