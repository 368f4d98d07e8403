/*
 * Hosts a three-page pager for the CITIZEN category, with a tab strip above it. The pages hold the
 * interaction list, the article list and the video list, in that order. The view fields are filled
 * by the injector and must be set before `initModules` runs, because it dereferences them.
 * Selecting a page switches the header action: the post button on page 0, the search button on
 * page 1, and neither on page 2. The post, search and back clicks open the posting screen, open a
 * search dialog and close the activity.
 */
package com.daldavel.guoxue.business.home.citizen;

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

public class CitizenActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    TextView postView;
    TextView magnifierView;
    SmartTabLayout pagerIndicator;
    ViewPager    pagerContainer;
    /**
     * Only the interaction module is kept in a field, because `onDestroy` must call its
     * `onDestroy`; the other two modules live only inside `initModules`.
     */
    private InteractListModule interactModule;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CitizenActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_citizen;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after `super.onCreate` so that the layout and the injected pager and indicator
        // fields are already in place.
        initModules();
    }

    void onBackClick() {
        finish();
    }


    /**
     * Opens the posting screen for CITIZEN with no interaction sub-category selected.
     */
    void onPostClick() {
        //跳转到发帖界面
        navigator.toPost(Module.Category.CITIZEN, InteractListModule.InteractCategory.NONE);
    }

    void onMagnifierClick() {
        // The search dialog is scoped to CITIZEN with no article sub-category.
        new ArticleSearchDialog(this, Module.Category.CITIZEN, ArticleListModule.ArticleCategory.NONE).show();
    }


    private void initModules() {
        interactModule = new InteractListModule(this, Module.Category.CITIZEN);
        ArticleListModule articleModule = new ArticleListModule(this, Module.Category.CITIZEN);
        VideoListModule videoListModule = new VideoListModule(this, Module.Category.CITIZEN);

        // The order of this list fixes the page indices: 0 is interaction, 1 is articles and 2 is
        // videos. It must match the order of the titles and the cases in `onPageSelected`.
        final List<View> views = Arrays.asList(interactModule.createView(), articleModule.createView(), videoListModule
                .createView());
        final List<String> titles = Arrays.asList(new String[]{"会员互动", "精选文章", "名师讲坛"});

        pagerContainer.setAdapter(new MPagerAdapter(views, titles));
        pagerIndicator.setViewPager(pagerContainer);
        // The page-change listener is set on the indicator, not on the pager, and page selections
        // reach `onPageSelected` through it.
        pagerIndicator.setOnPageChangeListener(this);

        // Each module is marked initialized only after its view has been created and handed to the
        // pager adapter.
        interactModule.markInitialized();
        articleModule.markInitialized();
        videoListModule.markInitialized();

        // Each module gets its own padding setup: the interaction list refreshes its padding, the
        // article list uses uniform padding and the video list gets top padding only.
        interactModule.refreshPadding();

        articleModule.enableUniformPadding();
        videoListModule.enableTopPadding();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        interactModule.onDestroy();
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Hides both header actions first, then shows at most one. For example, position 1 shows only
     * the search button, and position 2 leaves both hidden.
     */
    @Override public void onPageSelected(int position) {
        gone(postView);
        gone(magnifierView);
        switch (position) {
            case 0:
                visible(postView);
                break;
            case 1:
                visible(magnifierView);
                break;
            default:
                break;
        }
    }

    @Override public void onPageScrollStateChanged(int state) {
    }
}
