package com.selvotec.knowledge.adapterItem;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a knowledge view pager, one fragment each.
 */
public class KnowFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public KnowFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
