/*
 * Binds OrderEvaluationActivity's title text and its left and right title buttons from the given
 * source; findRequiredView fails if any of them is missing. Taps on both buttons go to the
 * activity's onClick through DebouncingOnClickListener, which ignores rapid repeat taps. reset
 * nulls the three fields, and the listeners stay on the views.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OrderEvaluationActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final OrderEvaluationActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
		target.mTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'onClick'");
		target.mBtnLeft = (TextView) view;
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
		view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnRight' and method 'onClick'");
		target.mBtnRight = (TextView) view;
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

	public static void reset(OrderEvaluationActivity target)
	{
		target.mTitle = null;
		target.mBtnLeft = null;
		target.mBtnRight = null;
	}
}
