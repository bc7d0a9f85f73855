/*
 * Binds the title-bar views of BannerDetailActivity. inject looks up each required view in the
 * source, stores it in the activity's fields, and wires the left button to onBackClick. reset
 * clears those fields again.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class BannerDetailActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.BannerDetailActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onBackClick'");
		target.btnTitleLeft = (TextView) view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap gives one
		// onBackClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onBackClick(p0);
			}
		});

		target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
		target.btnTitleRight = (TextView) view;
	}

	/**
	 * Only the field references are cleared; the click listener set in inject stays on the view.
	 */
	public static void reset(BannerDetailActivity target)
	{
		target.btnTitleLeft = null;
		target.tvTitle = null;
		target.btnTitleRight = null;
	}
}
