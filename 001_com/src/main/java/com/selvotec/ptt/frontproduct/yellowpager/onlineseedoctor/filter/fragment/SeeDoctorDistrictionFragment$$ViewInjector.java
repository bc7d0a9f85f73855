/*
 * Binds the fragment's mTvCurrentLoc field to the tv_current_loc view found in the given source,
 * casting it to a TextView.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class SeeDoctorDistrictionFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, SeeDoctorDistrictionFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_current_loc, "field 'mTvCurrentLoc'");
		target.mTvCurrentLoc = (TextView) view;
	}

	/**
	 * ButterKnife.reset in the fragment's onDestroyView lands here, nulling the label so it does
	 * not outlive its view.
	 */
	public static void reset(SeeDoctorDistrictionFragment target)
	{
		target.mTvCurrentLoc = null;
	}
}
