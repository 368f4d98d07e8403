/*
 * Shows three tabs, members, articles and teachers, that switch which one of three views is
 * visible. After the views are bound, initViews registers the activity as the tab group's
 * listener, shows the member list and gives the article and teacher lists their adapters.
 * onCheckedChanged then shows the view for the checked tab and hides the other two.
 */
package com.daldavel.guoxue.business.home.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.base.BaseActivity;

/**
 * This screen is deprecated. Its back button calls onBackClick, which finishes it.
 */
@Deprecated
public class ModelActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    RadioGroup tabGroup;
    RadioButton tabMember;
    View articleContainer;
    ListView memberList;
    ListView articleList;
    ListView teacherList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews dereferences the bound views, so they must already be set when super.onCreate
        // returns.
        initViews();
    }

    void onBackClick() {
        finish();
    }

    /**
     * The starting visibility matches the member tab; no adapter is attached to memberList here.
     */
    private void initViews() {
        tabGroup.setOnCheckedChangeListener(this);
        gone(articleContainer);
        gone(teacherList);
        visible(memberList);

        //article Tab
        ArticleListAdapter articleListAdapter = new ArticleListAdapter(this);
        articleList.setAdapter(articleListAdapter);
        //teacher Tab
        VideoListAdapter teacherListAdapter = new VideoListAdapter(this);
        teacherList.setAdapter(teacherListAdapter);
    }

    /**
     * Each known tab shows exactly one view and hides the other two; an id not listed here changes
     * nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_member:
                gone(articleContainer);
                gone(teacherList);
                visible(memberList);
                break;
            case R.id.tab_article:
                gone(memberList);
                gone(teacherList);
                visible(articleContainer);
                break;
            case R.id.tab_teacher:
                Logger.logInfo("tab teacher selected");
                gone(memberList);
                gone(articleContainer);
                visible(teacherList);
                break;
        }
    }
}
