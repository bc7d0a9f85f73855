/*
 * Binds the four sort radio buttons of SeeDoctorCompositeSortFragment by id and nulls them again
 * in reset. Each lookup is required, so a layout missing any of these ids makes inject fail with
 * the named field.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SeeDoctorCompositeSortFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorCompositeSortFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.rb_sort_online, "field 'mRbSortOnline'");
		target.mRbSortOnline = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.rb_sort_mouth, "field 'mRbSortMouth'");
		target.mRbSortMouth = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.rb_sort_price_high, "field 'mRbSortPriceHigh'");
		target.mRbSortPriceHigh = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.rb_sort_low, "field 'mRbSortLow'");
		target.mRbSortLow = (RadioButton) view;
	}

	/**
	 * After reset, the null check in the fragment's resetViews skips the mouth button.
	 */
	public static void reset(com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorCompositeSortFragment target)
	{
		target.mRbSortOnline = null;
		target.mRbSortMouth = null;
		target.mRbSortPriceHigh = null;
		target.mRbSortLow = null;
	}
}
