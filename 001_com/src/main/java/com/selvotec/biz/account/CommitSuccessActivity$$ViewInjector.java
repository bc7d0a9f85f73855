/*
 * Binds the three views of CommitSuccessActivity from the given source by id and casts each one to
 * its field type. Clicks on the back icon and on the back-home text go through debouncing
 * listeners to the activity's single onClick. reset nulls the same three fields.
 */
package com.selvotec.biz.account;

import android.view.View;

import com.selvotec.android.R;

public class CommitSuccessActivity$$ViewInjector
{
	public static void inject(final butterknife.ButterKnife.Finder finder, final com.selvotec.biz.account.CommitSuccessActivity target, Object source)
	{
		View view;
		// The description string is what the finder reports if this id is not found in the source.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = (android.widget.ImageView) view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_titlebar, "field 'rlTitlebar'");
		target.rlTitlebar = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onClick'");
		target.tvBackHome = (android.widget.TextView) view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View p0)
			{
				target.onClick(p0);
			}
		});
	}

	public static void reset(com.selvotec.biz.account.CommitSuccessActivity target)
	{
		target.ivBack = null;
		target.rlTitlebar = null;
		target.tvBackHome = null;
	}
}
