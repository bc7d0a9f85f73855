package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment.BaseOrderFragment;

import java.util.List;

/**
 * The status pages of the order list, in the screen's tab order.
 */
public class OrderViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseOrderFragment> fragments;

    public OrderViewPagerAdapter(FragmentManager fm, List<BaseOrderFragment> fragments) {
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
