/*
 * Shows the science section as three tabs for interactions, articles and videos, each a list
 * module built for Module.Category.SCIENCE. onCreate runs setupTabs right after the base class
 * setup, which must have filled the pager and tab strip fields by then. Tab changes reach
 * onPageSelected through the tab strip and decide whether the post or search action is visible.
 * Only the interact module is kept in a field, so that onDestroy can release it.
 */
package com.daldavel.guoxue.business.home.science;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.daldavel.guoxue.business.home.common.ArticleListModule;
import com.daldavel.guoxue.business.home.common.ArticleSearchDialog;
import com.daldavel.guoxue.business.home.common.InteractListModule;
import com.daldavel.guoxue.business.home.common.VideoListModule;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.widget.MPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class ScienceActivity extends BaseActivity
    implements ViewPager.OnPageChangeListener {


  @Override protected int getLayoutId() {
    return R.layout.activity_science;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupTabs();
  }

  /**
   * Package-private so the same-package view injector can assign them.
   */
  TextView mVPost;
  TextView mMagnifier;

  SmartTabLayout mPagerIndicator;
  ViewPager mPagerContainer;

  private InteractListModule interactListModule;

  void onBackClick() {
    finish();
  }

  /**
   * Opens posting for this section with no interact subcategory.
   */
  void onPostClick() {
    navigator.toPost(Module.Category.SCIENCE, InteractListModule.InteractCategory.NONE);
  }

  /**
   * Article search scoped to this section with no article category filter.
   */
  void onMagnifierClick() {
    new ArticleSearchDialog(this, Module.Category.SCIENCE, ArticleListModule.ArticleCategory.NONE).show();
  }

  private void setupTabs() {
    interactListModule = new InteractListModule(this, Module.Category.SCIENCE);
    ArticleListModule articleListModule = new ArticleListModule(this, Module.Category.SCIENCE);
    VideoListModule videoListModule = new VideoListModule(this, Module.Category.SCIENCE);
    // Three pages, in the same order as the tab titles below; the positions in onPageSelected
    // follow this order.
    List<View> pages = Arrays.asList(interactListModule.createView(), articleListModule.createView(), videoListModule.createView());
    List<String> tabNames = Arrays.asList("会员互动", "学术精选", "学术视频");
    mPagerContainer.setAdapter(new MPagerAdapter(pages, tabNames));
    // The adapter is set before this call because the tab strip reads it to build its tabs.
    mPagerIndicator.setViewPager(mPagerContainer);
    // Registered on the tab strip, which owns the pager's listener and forwards page events.
    mPagerIndicator.setOnPageChangeListener(this);

    // Marking happens only after every page view exists and is in the adapter.
    interactListModule.markInitialized();
    articleListModule.markInitialized();
    videoListModule.markInitialized();

    interactListModule.refreshPadding();
    articleListModule.enableUniformPadding();
    videoListModule.enableTopPadding();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The article and video modules were local to setupTabs, so only this one is released.
    interactListModule.onDestroy();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, ScienceActivity.class);
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Hides both actions, then shows post on page 0 or search on page 1; page 2, the video tab,
   * shows neither.
   */
  @Override public void onPageSelected(int position) {
    gone(mVPost);
    gone(mMagnifier);
    switch (position) {
      case 0:
        visible(mVPost);
        break;
      case 1:
        visible(mMagnifier);
        break;
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}
