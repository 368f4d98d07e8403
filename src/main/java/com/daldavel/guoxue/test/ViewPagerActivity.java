/*
 * A demo ViewPager with an underline page indicator. onCreate builds simple text views, hands the
 * list to MPagerAdapter and attaches the indicator to the pager. The three view fields are set
 * only by ViewPagerActivity$$ViewInjector.
 */
package com.daldavel.guoxue.test;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.UnderlinePageIndicator;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.widget.MPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager Indicator
 *
 */
public class ViewPagerActivity extends BaseActivity {

    LinearLayout rootLayout;
    UnderlinePageIndicator indicator;
    ViewPager pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<View> viewList=new ArrayList<View>();
        TextView textView1=new TextView(this);
        textView1.setText("view1");
        TextView textView2=new TextView(this);
        textView2.setText("view2");
        TextView textView3=new TextView(this);
        textView3.setText("view3");
        TextView textView4=new TextView(this);
        textView4.setText("view4");
        // Only views added to viewList become pages, so the pager shows three pages: view1, view2
        // and view3.
        viewList.add(textView1);
        viewList.add(textView2);
        viewList.add(textView3);

        MPagerAdapter adapter=new MPagerAdapter(viewList);
        // The adapter is set before setViewPager because the indicator requires the pager to
        // already have an adapter when it is attached.
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }


}
