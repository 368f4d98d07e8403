/*
 * Hosts the entrepreneur section as four swipeable tabs: interactions, articles, books and videos,
 * each a list module built for Module.Category.ENTREPRENEUR. onCreate calls setupTabs right after
 * super.onCreate, and setupTabs uses mPagerContainer and mPagerIndicator at once, so the base
 * setup must already have filled those fields. Page changes arrive through the tab strip at
 * onPageSelected, which swaps the visible toolbar action. Two modules are kept in fields so
 * onDestroy can release them; the others exist only inside setupTabs.
 */
package com.daldavel.guoxue.business.home.entrepreneur;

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
import com.daldavel.guoxue.business.home.common.BookListModule;
import com.daldavel.guoxue.business.home.common.InteractListModule;
import com.daldavel.guoxue.business.home.common.VideoListModule;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.widget.MPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class EntrepreneurActivity extends BaseActivity
    implements ViewPager.OnPageChangeListener {


  @Override protected int getLayoutId() {
    return R.layout.activity_entrepreneur;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupTabs();
  }

  /**
   * Package-private rather than private so the view injector in the same package can assign these.
   */
  TextView mVPost;
  TextView mVMyBook;
  TextView mMagnifier;

  SmartTabLayout mPagerIndicator;
  ViewPager mPagerContainer;

  private InteractListModule interactListModule;
  private BookListModule bookListModule;

  void onBackClick() {
    finish();
  }

  /**
   * Opens the post screen for this section with no interact subcategory.
   */
  void onPostClick() {
    navigator.toPost(Module.Category.ENTREPRENEUR, InteractListModule.InteractCategory.NONE);
  }

  void onMyBookClick() {
    navigator.toMyBook();
  }

  /**
   * Searches articles within this section without restricting to an article category.
   */
  void onMagnifierClick() {
    new ArticleSearchDialog(this, Module.Category.ENTREPRENEUR, ArticleListModule.ArticleCategory.NONE).show();
  }

  private void setupTabs() {
    interactListModule = new InteractListModule(this, Module.Category.ENTREPRENEUR);
    ArticleListModule articleListModule = new ArticleListModule(this, Module.Category.ENTREPRENEUR);
    bookListModule = new BookListModule(this, Module.Category.ENTREPRENEUR);
    VideoListModule videoListModule = new VideoListModule(this, Module.Category.ENTREPRENEUR);
    // tabNames lists the titles in the same order as these pages, and onPageSelected relies on
    // this order too: 0 interactions, 1 articles, 2 books, 3 videos.
    List<View> pages = Arrays.asList(interactListModule.createView(), articleListModule.createView(), bookListModule.createView(), videoListModule.createView());
    // The spaces around the third title widen that tab's label.
    List<String> tabNames = Arrays.asList("会员互动", "精选文章", "  书籍  ", "名师讲坛");
    mPagerContainer.setAdapter(new MPagerAdapter(pages, tabNames));
    // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set first.
    mPagerIndicator.setViewPager(mPagerContainer);
    // The activity listens through the tab strip rather than the pager, because the tab strip
    // installs its own listener on the pager and forwards page events.
    mPagerIndicator.setOnPageChangeListener(this);

    // Each module is marked initialized only after its view is built and handed to the adapter.
    interactListModule.markInitialized();
    articleListModule.markInitialized();
    bookListModule.markInitialized();
    videoListModule.markInitialized();

    interactListModule.refreshPadding();
    articleListModule.enableUniformPadding();
    videoListModule.enableTopPadding();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Only the interact and book modules are released here; the article and video modules were
    // never stored in fields.
    interactListModule.onDestroy();
    bookListModule.onDestroy();
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Hides all three actions first, then shows the one for the new page: 0 post, 1 search, 2 my
   * books; page 3, the video tab, leaves all hidden.
   */
  @Override public void onPageSelected(int position) {
    gone(mVPost);
    gone(mVMyBook);
    gone(mMagnifier);
    switch (position) {
      case 0:
        visible(mVPost);
        break;
      case 1:
        visible(mMagnifier);
        break;
      case 2:
        visible(mVMyBook);
        break;
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  public static Intent createIntent(Context context) {
    return new Intent(context, EntrepreneurActivity.class);
  }
}
