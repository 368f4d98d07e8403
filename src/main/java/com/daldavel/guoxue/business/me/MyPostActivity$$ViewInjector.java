/*
 * Binds MyPostActivity's radio tab group, its two tabs and the view pager by id, and routes the
 * back view to onBackClick through a debouncing listener. These fields must be set before the
 * activity's onCreate body builds the pager. reset nulls all four fields.
 */
package com.daldavel.guoxue.business.me;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class MyPostActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPostActivity target, Object source) {
    target.tabGroup = (RadioGroup) finder.findRequiredView(source, R.id.MyQuestion_mTabHost, "field 'tabGroup'");
    target.postTab = (RadioButton) finder.findRequiredView(source, R.id.MyQuestion_mTabPost, "field 'postTab'");
    target.replyTab = (RadioButton) finder.findRequiredView(source, R.id.MyQuestion_mTabReply, "field 'replyTab'");
    // The two tab ids bound above are the ones MyPostActivity.onCheckedChanged maps to pages 0 and
    // 1.
    target.pager = (ViewPager) finder.findRequiredView(source, R.id.LXH_View_Content, "field 'pager'");
    finder.findRequiredView(source, R.id.setting_back, "method 'onBackClick'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onBackClick();
          }
        });
  }

  public static void reset(MyPostActivity target) {
    target.tabGroup = null;
    target.postTab = null;
    target.replyTab = null;
    target.pager = null;
  }
}
