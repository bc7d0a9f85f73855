/*
 * Binds ChannelChoiceActivity's title and right-button views into its fields. It also attaches
 * debouncing click listeners: the search area calls onClick and the left title button calls
 * onBackClick. reset clears only the two stored fields.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ChannelChoiceActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.ChannelChoiceActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
		target.btnTitleRight = (TextView) view;
		// The search area and the back button are looked up only to attach listeners and are not
		// stored in any field, which is why reset leaves them alone.
		view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onBackClick(p0);
			}
		});
	}

	public static void reset(ChannelChoiceActivity target)
	{
		target.tvTitle = null;
		target.btnTitleRight = null;
	}
}
