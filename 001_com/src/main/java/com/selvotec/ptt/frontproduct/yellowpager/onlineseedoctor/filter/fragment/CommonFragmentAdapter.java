package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in the list's order: the filter panels of the doctor
 * list, one a tab.
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
