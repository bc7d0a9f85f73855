package com.selvotec.android.base.components.viewpager;

import android.support.v4.app.Fragment;

/**
 * One page of a tabbed pager: its tab title, its fragment and the count shown beside the title
 * (none when empty).
 */
public class ViewPagerData {
    public String tab;
    public Fragment fragment;
    public String count;
}
