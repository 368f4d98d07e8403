/*
 * A PagerAdapter over a fixed list of ready-made views, with optional page titles. instantiateItem
 * attaches the view for a position to the container and returns that same view as the page key.
 * isViewFromObject compares by identity and destroyItem detaches the view, so each view is reused
 * rather than rebuilt.
 */
package com.daldavel.guoxue.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MPagerAdapter extends PagerAdapter {
    private List<View> views;
    private List<String> titles;

    public MPagerAdapter(List<View> views) {
        super();
        this.views = views;
    }

    public MPagerAdapter(List<View> views, List<String> titles) {
        super();
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, the base class answer is used. When titles are given, the list needs an
        // entry for every page index.
        return titles == null ? super.getPageTitle(position) : titles.get(position);
    }
}
