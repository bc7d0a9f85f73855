/*
 * Binds DiseaseIntroductionActivity's views when ButterKnife.inject runs. inject stores the title
 * and right action-bar TextViews in the target's fields and puts a debouncing click listener on
 * the left action-bar view that forwards to target.onClick. reset clears the two stored fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class DiseaseIntroductionActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.DiseaseIntroductionActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTvTitle'");
		target.mTvTitle = (TextView) view;
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'mTvRight'");
		target.mTvRight = (TextView) view;
		// The left view gets only a listener and is never stored, so reset has no field to clear
		// for it.
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				});
	}

	public static void reset(com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.DiseaseIntroductionActivity target)
	{
		target.mTvTitle = null;
		target.mTvRight = null;
	}
}
