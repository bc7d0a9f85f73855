/*
 * Wires SearchByDiseaseSortActivity's views for ButterKnife. inject stores the two tab TextViews
 * and the title RelativeLayout in the target's public fields. It sends clicks on both tabs, the
 * search area and the back view through debouncing listeners to one target.onClick, which tells
 * them apart by view id. reset nulls only the three stored fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SearchByDiseaseSortActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity target, Object source)
	{
		View view;
		// The description names both a field and a method because this view is stored and also
		// clicked. It appears in the error raised when the id is missing from the layout.
		view = finder.findRequiredView(source, R.id.tv_section_sort, "field 'tv_section_sort' and method 'onClick'");
		target.tv_section_sort = (TextView) view;
		// DebouncingOnClickListener ignores repeat clicks until it is re-enabled on the main
		// thread, so a fast double tap calls onClick once.
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.tv_typical_crowd, "field 'tv_typical_crowd' and method 'onClick'");
		target.tv_typical_crowd = (TextView) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
		target.rl_title = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.rl_search, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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

	public static void reset(com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity target)
	{
		target.tv_section_sort = null;
		target.tv_typical_crowd = null;
		target.rl_title = null;
	}
}
