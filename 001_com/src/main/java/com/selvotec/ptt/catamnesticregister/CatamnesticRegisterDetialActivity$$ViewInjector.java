/*
 * Binds the detail activity's action-bar title and right view to its fields and routes back-button
 * clicks to its onClick, with reset clearing those fields again.
 */
package com.selvotec.ptt.catamnesticregister;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class CatamnesticRegisterDetialActivity$$ViewInjector
{
	/**
	 * Each view is looked up in source through the finder, and findRequiredView fails when the
	 * view is missing; the description string names the field or method in that failure. The title
	 * ID comes from a different R class than the other two.
	 */
	public static void inject(ButterKnife.Finder finder, final CatamnesticRegisterDetialActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTvTitle'");
		target.mTvTitle = (TextView) view;
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'mTvRight'");
		target.mTvRight = (TextView) view;
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
		// The debouncing listener drops clicks that arrive too close together, then forwards each
		// accepted click to target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View p0)
			{
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the two fields are cleared; the click listener stays attached to the back view.
	 */
	public static void reset(CatamnesticRegisterDetialActivity target)
	{
		target.mTvTitle = null;
		target.mTvRight = null;
	}
}
