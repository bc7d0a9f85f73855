/*
 * Hosts two HospitalOrderFragment pages in a ViewPager under a tab strip: one uses order code "1"
 * and is titled sort by level, the other uses "2" and is titled sort by region. init builds
 * nothing. reloadData must be called to create the pages and style the tabs, and each call sets a
 * new adapter with two new pages. Page switches are passed to UmengUtil with a separate key per
 * page.
 */
package com.selvotec.ptt.finddoctor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HospitalOrderViewPagerFragment extends AbsBaseFragment
{
	private MyPagerAdapter adapter;

	@InjectView(R.id.tabstrip)
	public PagerSlidingTabStrip mTabStrip;

	@InjectView(R.id.viewpager_hospital_order)
	public ViewPager mViewPager;

	private String province;


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void init(Bundle savedInstanceState, View layout)
	{
		ButterKnife.inject(this, layout);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	public void reloadData(String newProvince)
	{
		province = newProvince;
		// The pager's adapter must exist before setTabsValue, because the tab strip reads its
		// pages and titles from it.
		initViewPager();
		setTabsValue();
	}


	private void setTabsValue()
	{
		mTabStrip.setViewPager(mViewPager);
		DisplayMetrics dm = HelperFactory.getInstance().getContext().getResources().getDisplayMetrics();
		//设置Tab是自动填充满屏幕的
		mTabStrip.setShouldExpand(true);
		// Half a dip can round to 0 pixels on low-density screens, so at least 1 pixel is kept.
		mTabStrip.setUnderlineHeight(Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm)));
		mTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		mTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, dm));
		//选中颜色变化
		mTabStrip.setIndicatorColor(Color.parseColor("#46a0f0"));
		mTabStrip.setSelectedTextColor(Color.parseColor("#46a0f0"));
		mTabStrip.setTabBackground(0);
		// Ends on page 0, the list with order code "1".
		mViewPager.setCurrentItem(1);//先切到第二页再切回第一页
		mViewPager.setCurrentItem(0);
	}

	private void initViewPager()
	{
		List<Fragment> list = new ArrayList<>();
		// Index 0 gets orderBy "1" and index 1 gets "2", in the same order as titleArrays.
		for (int i = 0 ; i < 2 ; i++)
		{
			HospitalOrderFragment hospitalOrderFragment = new HospitalOrderFragment();
			Bundle bundle = new Bundle();
			if (i == 0)
			{
				bundle.putString("orderBy", "1");
				hospitalOrderFragment.setArguments(bundle);
				list.add(hospitalOrderFragment);
			}
			else
			{
				bundle.putString("orderBy", "2");
				hospitalOrderFragment.setArguments(bundle);
				list.add(hospitalOrderFragment);
			}
		}
		// When the fragment is detached, no adapter is set and the pages built above are
		// discarded.
		if (getActivity() != null)
		{
			adapter = new MyPagerAdapter(getChildFragmentManager(), list);
			mViewPager.setAdapter(adapter);
			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{

				}

				@Override
				public void onPageSelected(int position)
				{
					// Position 0 is the level-ordered page and 1 the region-ordered page, so each
					// sends its own event key.
					if (position == 0)
					{
						UmengUtil.umengClick(getActivity(), "searchhospitallistlevelclick");
					}
					else
					{
						UmengUtil.umengClick(getActivity(), "searchhospitallistareaclick");
					}
				}

				@Override
				public void onPageScrollStateChanged(int state)
				{

				}
			});
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Called through DistrictDetailActivity when a page's hospital list has arrived.
	 */
	public void notifyLoadStatus()
	{
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_hospital_viewpager;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFragmentType(int fragmentType)
	{

	}

	class MyPagerAdapter extends FragmentPagerAdapter
	{
		List<Fragment> list;

		/**
		 * Titles by index, sort by level then sort by region; with two entries, getPageTitle
		 * covers exactly the two pages that initViewPager builds.
		 */
		String[] titleArrays = {"按等级排序", "按地区排序"};

		public MyPagerAdapter(FragmentManager fm, List<Fragment> list)
		{
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return titleArrays[position];
		}

	}


}
