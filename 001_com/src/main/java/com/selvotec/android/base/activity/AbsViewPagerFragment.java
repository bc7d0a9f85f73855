/*
 * Shows a tab strip above a ViewPager whose pages come from getFragments. onCreateView inflates a
 * fixed layout and finds both views; onActivityCreated builds the pager adapter, binds the tabs,
 * styles them and then calls initData. A tab can show a count, set by tab title or by index,
 * either directly or through UpdateTitleCount and TabIndex events posted on the default EventBus.
 * Those events arrive only between onResume and onPause.
 */
package com.selvotec.android.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;
import com.selvotec.android.base.components.viewpager.TabIndex;
import com.selvotec.android.base.components.viewpager.UpdateTitleCount;
import com.selvotec.android.base.components.viewpager.ViewPagerData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public abstract class AbsViewPagerFragment extends Fragment {
    private static final String TAG = AbsViewPagerFragment.class.getSimpleName();
    private View mContentView;
    /**
     * Set in onActivityCreated, so setTitleCount and the event handlers need that step to have run
     * first.
     */
    private MyPagerAdapter adapter;

    private PagerSlidingTabStrip tabs;

    private ViewPager pager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.a_fragment_viewpager, container, false);
        tabs = (PagerSlidingTabStrip) ButterKnife.findById(mContentView, R.id.tabs);
        pager = (ViewPager) ButterKnife.findById(mContentView, R.id.pager);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager());

        pager.setAdapter(adapter);

        // Converts 4dp to pixels; on a screen with density 2.0 this gives a margin of 8 pixels.
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // Bound after the pager has its adapter, so the strip can read the titles and counts from
        // it.
        tabs.setViewPager(pager);

        setTabsValue();
        // Called last so that subclasses find the pager and tabs fully set up.
        initData();
    }


    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        DisplayMetrics dm = getResources().getDisplayMetrics(); 
        tabs.setShouldExpand(true); 
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm)); 
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        // The text size is given in sp and converted to pixels, so it follows the user's font
        // scale.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        tabs.setIndicatorColor(Color.parseColor("#51a3ff"));
        tabs.setSelectedTextColor(Color.parseColor("#51a3ff"));
        tabs.setTabBackground(0);


    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means the onEvent handlers only run
        // while the fragment is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 创造fragment
     *
     * @return
     */
    protected abstract ArrayList<ViewPagerData> getFragments();

    private final class MyPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TitleCountTabProvider {
        /**
         * getFragments is called once, when the adapter is built, and the page list stays fixed
         * for the adapter's life; getCount follows its size.
         */
        ArrayList<ViewPagerData> viewPagerDatas = getFragments();

        public ArrayList<ViewPagerData> getViewPagerDatas() {
            return viewPagerDatas;
        }

        public ViewPagerData getData(int position) {
            return viewPagerDatas.get(position);
        }


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return viewPagerDatas.get(position).tab;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }


        @Override
        public int getCount() {
            return viewPagerDatas.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instance held in the list rather than creating a new one.
            return viewPagerDatas.get(position).fragment;
        }

        @Override
        public String getPageCount(int position) {
            // A null or empty count returns null, so the tab shows no count.
            if (StringUtils.isEmpty(viewPagerDatas.get(position).count)) {
                return null;
            } else {
                return viewPagerDatas.get(position).count;
            }
        }
    }

    protected void setTitleCount(String tab, String s) {
        // Matches by tab title, so every tab with an equal title gets the count; if no title
        // matches, nothing changes, but the strip is still redrawn.
        for (ViewPagerData viewPagerData : adapter.getViewPagerDatas()) {
            if (viewPagerData.tab.equals(tab)) {
                viewPagerData.count = s;
            }
        }
        tabs.notifyDataSetChanged();
    }

    protected void setIndex(int index) {
        pager.setCurrentItem(index);
    }

    public void onEvent(UpdateTitleCount updateTitleCount) {
        setTitleCount(updateTitleCount.getIndex(), updateTitleCount.getCount());
    }

    public void onEvent(TabIndex tabIndex) {
        setIndex(tabIndex.getIndex());
    }

    /**
     * 根据索引index设置title count
     *
     * @param index 			索引
     * @param s 				标记的count
     */
    protected void setTitleCount(int index, String s) {
        // An index outside the page list makes ArrayList.get throw IndexOutOfBoundsException.
        ViewPagerData data = adapter.getData(index);
        data.count = s;
        tabs.notifyDataSetChanged();
    }

}
