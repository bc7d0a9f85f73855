/*
 * Binds the two header text views of BannerDetailListFragment from the given source view into its
 * fields through inject, and reset sets both fields back to null.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class BannerDetailListFragment$$ViewInjector
{
	/**
	 * The source here is the list header view, passed in by the fragment's onInitHeader.
	 */
	public static void inject(ButterKnife.Finder finder, com.selvotec.biz.yizhen.BannerDetailListFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_huodong_name, "field 'tvHuodongName'");
		target.tvHuodongName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_yizhen_time, "field 'tvYizhenTime'");
		target.tvYizhenTime = (TextView) view;
	}

	public static void reset(com.selvotec.biz.yizhen.BannerDetailListFragment target)
	{
		target.tvHuodongName = null;
		target.tvYizhenTime = null;
	}
}
