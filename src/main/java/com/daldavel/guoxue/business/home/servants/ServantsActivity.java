/*
 * Presents the servants section as four tabs for interactions, article categories, books and
 * videos, each a module built for Module.Category.SERVANTS. onCreate runs setupTabs right after
 * the base setup, which must already have filled the pager and tab strip fields. Page changes
 * reach onPageSelected through the tab strip and choose which of the post, my-books and history
 * actions is visible. The history action checks for a logged-in user first and sends the user to
 * login otherwise. The interact and book modules are kept in fields for release in onDestroy.
 */
package com.daldavel.guoxue.business.home.servants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.daldavel.guoxue.business.home.common.ArticleCategoryModule;
import com.daldavel.guoxue.business.home.common.BookListModule;
import com.daldavel.guoxue.business.home.common.InteractListModule;
import com.daldavel.guoxue.business.home.common.VideoListModule;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class ServantsActivity extends BaseActivity
   implements ViewPager.OnPageChangeListener {


  @Override protected int getLayoutId() {
    return R.layout.activity_servants;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupTabs();
  }

  /**
   * Package-private so the same-package view injector can assign them.
   */
  TextView mVPost;
  TextView mVMyBook;
  TextView mVHistory;

  SmartTabLayout mPagerIndicator;
  ViewPager mPagerContainer;

  private InteractListModule interactListModule;
  private ArticleCategoryModule articleCategoryModule;
  private BookListModule bookListModule;

  void onBackClick() {
    finish();
  }

  /**
   * Posts into this section with no interact subcategory.
   */
  void onPostClick() {
    navigator.toPost(Module.Category.SERVANTS, InteractListModule.InteractCategory.NONE);
  }

  void onMyBookClick() {
    navigator.toMyBook();
  }

  /**
   * The user returned by getUser is discarded; the call serves only as a login check, and the
   * history screen opens only when it returns normally.
   */
  void onHistoryClick() {
    // throws UnloginException when nobody is logged in
    try {
      AccountManager.getInstance().getUser(this);
      navigator.toAnswerHistory("答题历史");
    } catch (UnloginException e) {
      // Without a logged-in user the login screen opens instead, and this method does not go on to
      // the history screen.
      navigator.toLogin();
    }
  }


  private void setupTabs() {
    interactListModule = new InteractListModule(this, Module.Category.SERVANTS);
    articleCategoryModule = new ArticleCategoryModule(this, Module.Category.SERVANTS);
    bookListModule = new BookListModule(this, Module.Category.SERVANTS);
    VideoListModule videoListModule = new VideoListModule(this, Module.Category.SERVANTS);
    // Page order matches tabNames and the positions in onPageSelected: 0 interactions, 1 article
    // categories, 2 books, 3 videos.
    List<View> pages = Arrays.asList(interactListModule.createView(), articleCategoryModule.createView(), bookListModule.createView(), videoListModule.createView());
    List<String> tabNames = Arrays.asList("会员互动", "精选文章", "    书籍    ", "名师讲坛");
    mPagerContainer.setAdapter(new MPagerAdapter(pages, tabNames));
    // The adapter is set first, since the tab strip builds its tabs from it.
    mPagerIndicator.setViewPager(mPagerContainer);
    // Listens via the tab strip, which forwards the pager's page events.
    mPagerIndicator.setOnPageChangeListener(this);

    // Modules are marked only after their views are built and placed in the adapter.
    interactListModule.markInitialized();
    articleCategoryModule.markInitialized();
    bookListModule.markInitialized();
    videoListModule.markInitialized();

    interactListModule.refreshPadding();
    // The category module is refreshed here, where the article list in the other sections gets a
    // padding call instead.
    articleCategoryModule.refresh();
    videoListModule.enableTopPadding();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The category and video modules get no onDestroy call here.
    interactListModule.onDestroy();
    bookListModule.onDestroy();
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Hides all three actions, then shows post on page 0, my books on 2 and history on 3; page 1,
   * the article categories, shows none.
   */
  @Override public void onPageSelected(int position) {
    gone(mVPost);
    gone(mVMyBook);
    gone(mVHistory);
    switch (position) {
      case 0:
        visible(mVPost);
        break;
      case 2:
        visible(mVMyBook);
        break;
      case 3:
        visible(mVHistory);
        break;
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  public static Intent createIntent(Context context) {
    return new Intent(context, ServantsActivity.class);
  }

}
