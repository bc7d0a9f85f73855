package com.selvotec.biz.pediatrics.doctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the search-by tabs of BookDoctorsActivity, one fragment a page.
 */
public class ChangeFragmentPageAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public ChangeFragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
