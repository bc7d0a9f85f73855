package com.selvotec.prehospital.drinformation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The tabs of the doctor introduction page, one fragment each.
 */
public class DoctorInfoIntroFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mTabs;

    public DoctorInfoIntroFragmentAdapter(FragmentManager fm, List<Fragment> tabs) {
        super(fm);
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return mTabs.get(position);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }
}
