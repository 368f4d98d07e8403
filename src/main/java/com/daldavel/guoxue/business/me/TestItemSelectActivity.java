/*
 * Hosts two TestItemFragments in a ViewPager and keeps the radio tabs in step with it. Page 0 is
 * habit and page 1 is personality. A page change checks the matching tab, and a tab check moves
 * the pager to the matching page.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseFragmentActivity;
import com.daldavel.guoxue.widget.MFragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 待添加测试项
 */
public class TestItemSelectActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
  public static Intent createIntent(Context context) {
    return new Intent(context, TestItemSelectActivity.class);
  }

  RadioGroup tabGroup;
  RadioButton personalityTab;
  RadioButton habitTab;
  ViewPager pager;

  private Fragment personalityFragment;
  private Fragment habitFragment;

  @Override protected int getLayoutId() {
    return R.layout.activity_test_item_select;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupPager();
  }

  void onBackClick() {
    finish();
  }

  private void setupPager() {
    personalityFragment = TestItemFragment.newInstance(TestItemFragment.TestType.PERSONALITY);
    habitFragment = TestItemFragment.newInstance(TestItemFragment.TestType.HABIT);
    // This order fixes the page indices that onPageSelected and onCheckedChanged both rely on:
    // habit is 0, personality is 1.
    List<Fragment> fragments = Arrays.asList(habitFragment, personalityFragment);
    pager.setAdapter(new MFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    pager.setOnPageChangeListener(this);
    tabGroup.setOnCheckedChangeListener(this);
  }

  @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  /**
   * setChecked fires onCheckedChanged, which calls setCurrentItem with the page that is already
   * showing.
   */
  @Override public void onPageSelected(int position) {
    switch (position) {
      case 0:
        habitTab.setChecked(true);
        break;
      case 1:
        personalityTab.setChecked(true);
        break;
    }
  }

  @Override public void onPageScrollStateChanged(int arg0) {
  }

  @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    switch (checkedId) {
      // Any other checked id leaves the pager where it is.
      case R.id.tab_habit: // habit tab
        pager.setCurrentItem(0);
        break;
      case R.id.tab_personality: // personality tab
        pager.setCurrentItem(1);
        break;
    }
  }
}
