/*
 * Base for fragments that show a row of tabs above a LazyViewPager of child pages. onCreateView
 * inflates the layout and binds the two views. When the subclass allows auto loading, it also
 * builds the pages: the adapter asks the subclass once for its tab titles and fragments, then the
 * strip is bound to the pager and styled. Subclasses supply pages, tab views and extra setup
 * through the abstract hooks. Page visits are reported through UmengUtil on resume and pause.
 */
package com.selvotec.knowledge.fragment;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.knowledge.PagerSlidingTabStrip;
import com.selvotec.ptt.redpointviewpager.RedPointViewPagerFragment;

import java.util.ArrayList;

public abstract class PttAbsViewPagerFragment extends Fragment {

    private static final String TAG = RedPointViewPagerFragment.class.getSimpleName();
    @InjectView(R.id.tabs)
    protected PagerSlidingTabStrip tabs;
    @InjectView(R.id.pager)
    protected LazyViewPager pager;
    private DisplayMetrics dm;
    private MyPagerAdapter adapter;
    private View mContentView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Stored first because setTabsValue converts its dip sizes with these metrics.
        dm = getResources().getDisplayMetrics();
        mContentView = inflater.inflate(getContentLayout(), parent, false);
        // Binding must come before runInitPageData, since initPageData uses tabs and pager
        // straight away.
        ButterKnife.inject(this, mContentView);
        onContentLayoutInit(mContentView);
        runInitPageData();
        return mContentView;
    }

    private void runInitPageData() {
        // When isAutoLoad returns false, the pager has no adapter and the strip stays unbound
        // until initPageData is called.
        if (isAutoLoad()) {
            initPageData();
        }
    }

    protected void initPageData() {
        resetPageLimit();
        // The adapter constructor calls getFragments once, so the page list is fixed for this
        // adapter's life. Calling initPageData again builds a new adapter and a new list.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // Zero dip converts to 0 px at every density, so the pages sit with no gap.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, HelperFactory.getInstance().getContext().getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // The strip is bound only after the pager has its adapter, and it is styled after that.
        tabs.setViewPager(pager);
        setTabsValue();
        initData();
    }

    protected void resetPageLimit() {
        pager.setOffscreenPageLimit(1);
    }

    protected int getContentLayout() {
        return R.layout.ptt_fragment_view_pager;
    }

    protected void onContentLayoutInit(View mContentView) {

    }

    /**
     * Sizes are truncated to whole pixels. At density 3.0 the 1 dip underline becomes 3 px and the
     * 2 dip indicator 6 px; at 1.5 they become 1 px and 3 px.
     */
    protected void setTabsValue() {
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setIndicatorColor(Color.parseColor("#46a0f0"));
    }

    public int getCurrentTab() {
        return pager.getCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentPageStart(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentPageEnd(true);
    }

    /**
     * Only the tab strip is told the new position; the pager is not moved here.
     */
    protected void setIndex(int index) {
        tabs.setSelectedPosition(index);
    }


    /**
     * getClass() gives the concrete subclass, so each subclass is reported under its own name.
     * With isUpdate false nothing is reported; onResume and onPause always pass true.
     */
    protected void fragmentPageStart(boolean isUpdate) {
        if (isUpdate) {
            UmengUtil.umengOnFragmentResume(this, this.getClass().getName());

        }
    }

    protected void fragmentPageEnd(boolean isUpdate) {
        if (isUpdate) {
            UmengUtil.umengOnFragmentPause(this, this.getClass().getName());
        }
    }


    protected abstract boolean isAutoLoad();

    protected abstract ArrayList<ViewPagerData> getFragments();

    /**
     * Called by MyPagerAdapter.getView for the strip's TabProvider, with position and current
     * passed on unchanged.
     */
    protected abstract View getTabView(int position, int current);

    protected abstract void initData();

    /**
     * Serves the list from getFragments to the pager and the strip: titles come from
     * ViewPagerData.tab, pages from ViewPagerData.fragment, and tab views from getTabView.
     */
    private final class MyPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabProvider {
        ArrayList<ViewPagerData> viewPagerDatas;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            viewPagerDatas = getFragments();
        }

        public ArrayList<ViewPagerData> getViewPagerDatas() {
            return viewPagerDatas;
        }

        public ViewPagerData getData(int position) {
            return viewPagerDatas.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return viewPagerDatas.get(position).tab;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each page in the child manager by this id, so a page is
            // found again by its title after re-creation. Two titles with equal hash codes would
            // share one tag.
            return viewPagerDatas.get(position).tab.hashCode();
        }

        @Override
        public int getCount() {
            // getFragments must return a non-null list, because this and every other accessor
            // reads it directly.
            return viewPagerDatas.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment with the page's tag is in
            // the manager yet. After a restore, the restored fragment is shown instead of this
            // list entry.
            return viewPagerDatas.get(position).fragment;
        }

        @Override
        public View getView(int position, int current) {
            return getTabView(position, current);
        }
    }
}
