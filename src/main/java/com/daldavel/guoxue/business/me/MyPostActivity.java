/*
 * Shows the user's interaction lists on two pages, posted and replied, with a radio tab bar kept
 * in step with a ViewPager. initPager creates one InteractListModule per sort and places their
 * views in the pager in that order. Two listeners then mirror each other: a checked tab sets the
 * pager item, and a selected page checks the matching tab. Both modules receive onDestroy when the
 * activity is destroyed.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.widget.MPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 我的交互
 */
public class MyPostActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    RadioGroup tabGroup;
    RadioButton postTab;
    RadioButton replyTab;
    ViewPager pager;

    private Module postModule;
    private Module replyModule;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyPostActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPager();
    }

    void onBackClick() {
        finish();
    }

    private void initPager() {
        postModule = new InteractListModule(this, InteractListModule.Sort.POST);
        replyModule = new InteractListModule(this, InteractListModule.Sort.REPLY);

        // Page 0 is the post list and page 1 the reply list; both switch statements depend on this
        // order.
        List<View> views = Arrays.asList(postModule.createView(), replyModule.createView());
        pager.setAdapter(new MPagerAdapter(views));
        pager.setOnPageChangeListener(this);

        tabGroup.setOnCheckedChangeListener(this);

        // Called only once both views sit in the pager and both listeners are attached.
        postModule.markInitialized();
        replyModule.markInitialized();
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // The modules are destroyed after the base class's onDestroy has run.
        postModule.onDestroy();
        replyModule.onDestroy();
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.MyQuestion_mTabPost:
                pager.setCurrentItem(0);
                break;

            case R.id.MyQuestion_mTabReply:
                pager.setCurrentItem(1);
                break;
        }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // keeps the tab selection in step with the visible page
    @Override public void onPageSelected(int position) {
        // Checking a tab triggers onCheckedChanged, which sets the current page again. The cycle
        // stops because the tab or page already matches.
        switch (position) {
            case 0:
                postTab.setChecked(true);
                break;

            case 1:
                replyTab.setChecked(true);
                break;
        }
    }
}
