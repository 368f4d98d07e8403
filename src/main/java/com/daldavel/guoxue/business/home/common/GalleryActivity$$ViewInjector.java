/*
 * Binds the gallery screen's views to a GalleryActivity: inject looks up the pager, the page
 * indicator and the back control in the given source, stores the first two in the activity's
 * fields and routes back clicks to onBackClick, while reset clears those two fields again.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;
import com.daldavel.guoxue.widget.HackyViewPager;

public class GalleryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GalleryActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description string if the id is absent, so
    // a layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.hacky_view_pager, "field 'viewPager'");
    target.viewPager = (HackyViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // The debouncing listener ignores clicks that follow too quickly, so onBackClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  public static void reset(GalleryActivity target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
