package com.selvotec.ptt.redpointviewpager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;

import java.util.ArrayList;

/**
 * Pages under a tab strip whose tabs can show a red point, with a banner above them (hidden until
 * a subclass shows it). Subclasses give the pages through getFragments and set up their data in
 * initData, once pager and tabs are bound.
 */
public abstract class RedPointViewPagerFragment extends Fragment {

    protected RedPointPagerSlidingTabStrip tabs;
    protected LazyViewPager pager;
    protected RelativeLayout rlTopBanner;
    protected TextView tvTip;
    protected ImageView ivClose;
    private DisplayMetrics dm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        dm = getResources().getDisplayMetrics();
        View contentView = inflater.inflate(R.layout.ptt_fragment_red_point_view_pager, parent, false);
        tabs = (RedPointPagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
        pager = (LazyViewPager) contentView.findViewById(R.id.pager);
        rlTopBanner = (RelativeLayout) contentView.findViewById(R.id.rl_top_banner);
        tvTip = (TextView) contentView.findViewById(R.id.tv_tip);
        ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        initPageData();
        return contentView;
    }

    /**
     * The page limit is set before the adapter so that it holds when the first pages are made;
     * the tabs are bound after the adapter, whose titles they show.
     */
    protected void initPageData() {
        resetPageLimit();
        pager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(pager);
        setTabsValue();
        initData();
    }

    protected void resetPageLimit() {
        pager.setOffscreenPageLimit(1);
    }

    protected void setTabsValue() {
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setIndicatorColor(Color.parseColor("#46a0f0"));
        tabs.setSelectedTextColor(Color.parseColor("#46a0f0"));
    }

    protected void setIndex(int index) {
        pager.setCurrentItem(index);
    }

    public int getTabPosition() {
        return pager.getCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, this.getClass().getName());
    }

    protected abstract ArrayList<ViewPagerData> getFragments();

    protected abstract void initData();

    private final class MyPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<ViewPagerData> viewPagerDatas;

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
            viewPagerDatas = getFragments();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return viewPagerDatas.get(position).tab;
        }

        @Override
        public int getCount() {
            return viewPagerDatas.size();
        }

        @Override
        public Fragment getItem(int position) {
            return viewPagerDatas.get(position).fragment;
        }
    }
}
