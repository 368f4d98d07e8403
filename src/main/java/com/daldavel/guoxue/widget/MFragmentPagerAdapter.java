/*
 * A pager adapter that serves fragments by position from a list owned by the caller. getCount
 * treats a null list as empty. The list is held by reference, so later changes to it show up in
 * later calls. FragmentPagerAdapter asks getItem only for positions it has not yet created.
 */
package com.daldavel.guoxue.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
