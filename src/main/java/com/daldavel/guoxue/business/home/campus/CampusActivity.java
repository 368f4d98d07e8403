/*
 * Shows a three-tab campus screen. onCreate builds an interaction module, an article module and a
 * video module from an inline factory, places each module's view in a ViewPager with fixed titles,
 * and links the tab strip to the pager. initModules reads mPagerContainer and mPagerIndicator, so
 * both must be non-null by the time it runs.
 */
package com.daldavel.guoxue.business.home.campus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.daldavel.guoxue.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.daldavel.guoxue.business.home.common.ArticleCategoryModule;
import com.daldavel.guoxue.business.home.common.CommonModuleFactory;
import com.daldavel.guoxue.business.home.common.InteractCategoryModule;
import com.daldavel.guoxue.business.home.common.VideoCategoryModule;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.widget.MPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class CampusActivity extends BaseActivity {
    /**
     * Package-private so the view injector can assign it; the same holds for mPagerContainer.
     */
    SmartTabLayout mPagerIndicator;
    ViewPager mPagerContainer;

    /**
     * Only the interaction module is kept past onCreate, and onDestroy later uses it; the article
     * and video modules live only as locals in initModules.
     */
    private Module module;

    /**
     * Carries no extras, because this activity reads nothing from its intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CampusActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initModules();
    }

    /**
     * Reached from the injector's debounced click listener on the back view.
     */
    void onBackClick() {
        finish();
    }

    private void initModules() {
        // The anonymous factory ties every module to this activity and to the CAMPUS category.
        // Primary maps to interaction, secondary to article and tertiary to video.
        CommonModuleFactory factory = new CommonModuleFactory() {
            @Override
            public Module createPrimaryModule() {
                return new InteractCategoryModule(CampusActivity.this, Module.Category.CAMPUS);
            }

            @Override
            public Module createSecondaryModule() {
                return new ArticleCategoryModule(CampusActivity.this, Module.Category.CAMPUS);
            }

            @Override
            public Module createTertiaryModule() {
                return new VideoCategoryModule(CampusActivity.this, Module.Category.CAMPUS);
            }
        };

        //创建子模块
        module = factory.createPrimaryModule();
        Module articleModule = factory.createSecondaryModule();
        Module videoModule = factory.createTertiaryModule();

        //添加ViewPager
        List<View> views = Arrays.asList(module.createView(), articleModule.createView(), videoModule.createView());
        // Titles pair with the views list by index, so tab 0 shows the interaction module's view.
        // Both lists must keep the same length and order.
        List<String> titles = Arrays.asList("会员互动", "精选文章", "名师讲坛");
        mPagerContainer.setAdapter(new MPagerAdapter(views, titles));
        // Runs after setAdapter because the tab strip builds its tabs from the pager's adapter.
        mPagerIndicator.setViewPager(mPagerContainer);

        //设置各模块的初始化状态
        module.markInitialized();
        // Each module is marked initialized only after its view has been created and handed to the
        // pager.
        articleModule.markInitialized();
        videoModule.markInitialized();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the module held in the field receives onDestroy here.
        module.onDestroy();
    }
}
