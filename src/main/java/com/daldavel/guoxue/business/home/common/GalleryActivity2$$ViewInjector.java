/*
 * Binds GalleryActivity2's pager, page indicator and back control from the source: inject stores
 * the first two in the activity's fields and sends back clicks to onBackClick, and reset sets both
 * fields back to null without detaching that click listener.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;
import com.daldavel.guoxue.widget.HackyViewPager;

public class GalleryActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GalleryActivity2 target, Object source) {
    View view;
    // The quoted description is what ButterKnife puts in its error when this id cannot be found in
    // the source.
    view = finder.findRequiredView(source, R.id.hacky_view_pager, "field 'viewPager'");
    target.viewPager = (HackyViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // Debounced so a rapid double tap on back reaches onBackClick, and thus finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  public static void reset(GalleryActivity2 target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
