/*
 * Binds OrderDetailActivity's title text and right title button from the given source;
 * findRequiredView fails if either view is missing. Taps on the right and left title buttons go to
 * the activity's onClick through DebouncingOnClickListener, which drops rapid repeat taps. The
 * left button gets only a listener and no field. reset nulls the two fields but leaves the
 * listeners on the views.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OrderDetailActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onClick'");
		target.btnTitleRight = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(
					View p0
			)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(
					View p0
			)
			{
				target.onClick(p0);
			}
		});
	}

	public static void reset(OrderDetailActivity target)
	{
		target.tvTitle = null;
		target.btnTitleRight = null;
	}
}
