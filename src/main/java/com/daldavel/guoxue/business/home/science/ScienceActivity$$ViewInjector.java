/*
 * Binds ScienceActivity's post and search buttons, tab strip and pager to its fields and routes
 * the post, search and back clicks to its handlers. inject looks up each id through the
 * ButterKnife Finder, which fails rather than returning null when a view is missing, and wraps
 * each handler call in a DebouncingOnClickListener so rapid repeat clicks are dropped. reset
 * clears the stored view references.
 */
package com.daldavel.guoxue.business.home.science;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ScienceActivity$$ViewInjector {
  /**
   * final lets the anonymous listeners reach target; source is what the finder searches for the
   * ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.science.ScienceActivity target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, ending inject.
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
    target.mPagerIndicator = (SmartTabLayout) finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerContainer = (ViewPager) finder.findRequiredView(source, R.id.pager_container, "field 'mPagerContainer'");
    // Back is bound only for its click, so no field holds it and reset skips it.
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
   * Clears the fields only; the listeners stay on the views.
   */
  public static void reset(com.daldavel.guoxue.business.home.science.ScienceActivity target) {
    target.mVPost = null;
    target.mMagnifier = null;
    target.mPagerIndicator = null;
    target.mPagerContainer = null;
  }
}
