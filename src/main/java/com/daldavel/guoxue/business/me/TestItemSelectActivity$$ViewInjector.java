/*
 * Binds the tab group, both tab buttons and the pager of TestItemSelectActivity from required ids.
 * It also wires the back view to onBackClick.
 */
package com.daldavel.guoxue.business.me;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TestItemSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestItemSelectActivity target, Object source) {
    View view;
    target.tabGroup = (RadioGroup) finder.findRequiredView(source, R.id.tab_host, "field 'tabGroup'");
    target.personalityTab = (RadioButton) finder.findRequiredView(source, R.id.tab_personality, "field 'personalityTab'");
    target.habitTab = (RadioButton) finder.findRequiredView(source, R.id.tab_habit, "field 'habitTab'");
    target.pager = (ViewPager) finder.findRequiredView(source, R.id.pager_container, "field 'pager'");
    // The back view is only looked up for its click binding and is not stored on the target.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // DebouncingOnClickListener drops further clicks until its posted reset runs, so a double tap
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the back view's click listener stays attached.
   */
  public static void reset(TestItemSelectActivity target) {
    target.tabGroup = null;
    target.personalityTab = null;
    target.habitTab = null;
    target.pager = null;
  }
}
