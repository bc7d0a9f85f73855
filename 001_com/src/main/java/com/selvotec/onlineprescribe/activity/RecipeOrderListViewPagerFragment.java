/*
 * Builds a two-tab pager of prescription order lists, pending and issued, and keeps a red dot on
 * each tab in step with its list. getFragments creates one MyPrescribeListChildFragment per tab,
 * gives it the tab's type as an argument, and registers this fragment as its red-point listener.
 * initData sets a page-change listener and opens the first tab. After that, the child fragments
 * report both red-dot states through onChangeRedPoint.
 */
package com.selvotec.onlineprescribe.activity;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.redpointviewpager.RedPointViewPagerFragment;

import java.util.ArrayList;

public class RecipeOrderListViewPagerFragment extends RedPointViewPagerFragment implements MyPrescribeListChildFragment.onChangeRedPointListener
{
    /**
     * Tab order matters: index 0 gets the no-prescription type and index 1 the has-prescription
     * type, and onChangeRedPoint addresses the dots by the same indexes.
     */
    private String[] mArrayTabs = {"待开处方", "已开处方"};
    //0代表没有处方，1代表有处方
    public static final String HAVE_PRECRIPTION = "1";
    public static final String NO_PRECRIPTION = "0";
    private ArrayList<ViewPagerData> mList;
    private boolean isShowSecondRedPoint = true;

    @Override
    protected ArrayList<ViewPagerData> getFragments()
    {
        // Each call rebuilds the list with new fragment instances.
        init();
        return mList;
    }

    private void init()
    {
        mList = new ArrayList<>();
        int count = mArrayTabs.length;
        for (int i = 0; i < count; i++)
        {
            ViewPagerData data = new ViewPagerData();
            Bundle bundle;
            MyPrescribeListChildFragment myPrescribeListChildFragment;
            if(i == 0){
                myPrescribeListChildFragment = new MyPrescribeListChildFragment();
                myPrescribeListChildFragment.setOnChangeRedPointListener(this);
                bundle = new Bundle();
                // The two branches differ only in this "type" argument, which the child reads to
                // choose its list; "0" selects orders with no prescription yet.
                bundle.putString("type",NO_PRECRIPTION);
				myPrescribeListChildFragment.setArguments(bundle);
            }else {
                myPrescribeListChildFragment = new MyPrescribeListChildFragment();
                myPrescribeListChildFragment.setOnChangeRedPointListener(this);
                bundle = new Bundle();
                bundle.putString("type",HAVE_PRECRIPTION);
                myPrescribeListChildFragment.setArguments(bundle);
            }
            data.fragment = myPrescribeListChildFragment;
            data.tab = mArrayTabs[i];
            mList.add(data);
        }
    }

    @Override
    protected void initData()
    {
        initTabStrip();
        // Opens on the pending-prescription tab.
        setIndex(0);
    }

    @Override
    public void setIndex(int index)
    {
        super.setIndex(index);
    }

    private void initTabStrip()
    {
        // All of this listener's callbacks are empty, so page changes trigger nothing here.
        tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int index)
            {
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

	@Override
	public void onChangeRedPoint(boolean isShowRedOne,boolean isShowRedTwo) {
        UtilLog.e("bx","onChangeRedPoint=======isShowRedOne=="+isShowRedOne+"==============isShowRedTwo"+isShowRedTwo);
        // Each flag is applied to its own tab, so a child can clear one dot while showing the
        // other. GONE also removes the dot's layout space.
        if(isShowRedOne){
            tabs.setRedPointVisibility(0, View.VISIBLE);
        }else{
            tabs.setRedPointVisibility(0, View.GONE);
        }
		if(isShowRedTwo){
			tabs.setRedPointVisibility(1, View.VISIBLE);
		}else{
			tabs.setRedPointVisibility(1, View.GONE);
		}
	}
}
