/*
 * Attaches ServantsActivity's post, my-books and history buttons, tab strip and pager to its
 * fields, and routes the post, my-books, history and back clicks to its handlers. inject finds
 * each id with the ButterKnife Finder, which fails with the given description instead of returning
 * null, so every id must exist in the layout. Each handler runs inside a DebouncingOnClickListener
 * that drops rapid repeat clicks. reset clears the view fields once the views are no longer
 * needed.
 */
package com.daldavel.guoxue.business.home.servants;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ServantsActivity$$ViewInjector {
  /**
   * target is final so the listeners can call into it; source is the object searched for the ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.servants.ServantsActivity target, Object source) {
    View view;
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
    // Clicking history leads to onHistoryClick, which checks for a logged-in user before
    // navigating.
    view = finder.findRequiredView(source, R.id.history, "field 'mVHistory' and method 'onHistoryClick'");
    target.mVHistory = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onHistoryClick();
        }
      });
    target.mPagerIndicator = (SmartTabLayout) finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerContainer = (ViewPager) finder.findRequiredView(source, R.id.pager_container, "field 'mPagerContainer'");
    // Back has no field, only a click, so reset leaves it alone.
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
   * Only the fields are nulled; the listeners stay on the views.
   */
  public static void reset(com.daldavel.guoxue.business.home.servants.ServantsActivity target) {
    target.mVPost = null;
    target.mVMyBook = null;
    target.mVHistory = null;
    target.mPagerIndicator = null;
    target.mPagerContainer = null;
  }
}
