package com.selvotec.ptt.doctorcomment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.redpointviewpager.RedPointPagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Pages under tabs whose titles carry a text each (such as a comment count). A subclass gives its
 * layout (holding the tabs and the pager), binds its views in onContentLayoutInit, and builds the
 * pages by calling initPageData once its data is there.
 */
public abstract class TextViewPagerFragment extends Fragment {

    protected RedPointPagerSlidingTabStrip tabs;
    protected LazyViewPager pager;
    private String[] texts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getContentLayout(), container, false);
        onContentLayoutInit(contentView);
        return contentView;
    }

    protected void initPageData() {
        resetPageLimit();
        pager.setAdapter(new TextPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(pager);
        setTabsValue();
        initData();
    }

    /**
     * Styles the tabs once they hold the pages, before initData; a subclass changes their look
     * here.
     */
    protected void setTabsValue() {
    }

    /**
     * The text shown after each tab's title, by position.
     */
    protected void setTexts(String[] texts) {
        this.texts = texts;
        if (pager != null && pager.getAdapter() != null) {
            tabs.notifyDataSetChanged();
        }
    }

    protected void resetPageLimit() {
        pager.setOffscreenPageLimit(1);
    }

    protected void setIndex(int index) {
        pager.setCurrentItem(index);
    }

    public int getTabPosition() {
        return pager.getCurrentItem();
    }

    protected abstract int getContentLayout();

    protected abstract void onContentLayoutInit(View contentView);

    protected abstract ArrayList<ViewPagerData> getFragments();

    protected abstract void initData();

    private final class TextPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<ViewPagerData> viewPagerDatas;

        TextPagerAdapter(FragmentManager fm) {
            super(fm);
            viewPagerDatas = getFragments();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String text = texts != null && position < texts.length && texts[position] != null ? texts[position] : "";
            return viewPagerDatas.get(position).tab + text;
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
