/*
 * Binds the tab strip and view pager of HospitalOrderViewPagerFragment from its layout and nulls
 * both on reset.
 */
package com.selvotec.ptt.finddoctor;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;

public class HospitalOrderViewPagerFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.finddoctor.HospitalOrderViewPagerFragment target,
		Object source)
	{
		View view;
		// Each lookup fails with the quoted field description if its id is missing from the
		// layout.
		view = finder.findRequiredView(source, R.id.tabstrip, "field 'mTabStrip'");
		target.mTabStrip = (PagerSlidingTabStrip) view;
		view = finder.findRequiredView(source, R.id.viewpager_hospital_order, "field 'mViewPager'");
		target.mViewPager = (ViewPager) view;
	}

	public static void reset(com.selvotec.ptt.finddoctor.HospitalOrderViewPagerFragment target)
	{
		// Clearing both fields drops the fragment's references to the old views.
		target.mTabStrip = null;
		target.mViewPager = null;
	}
}
