/*
 * Binds the home activity's action-bar title and right view to its fields and sends back-button
 * clicks to its onClick, with reset clearing those fields.
 */
package com.selvotec.ptt.catamnesticregister;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class CatamnesticRegisterHomeActivity$$ViewInjector
{
	/**
	 * The finder fails on any missing view, naming the field or method from the description
	 * string; the title ID comes from a different R class than the others.
	 */
	public static void inject(ButterKnife.Finder finder, final CatamnesticRegisterHomeActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTvTitle'");
		target.mTvTitle = (TextView) view;
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'mTvRight'");
		target.mTvRight = (TextView) view;
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
		// Clicks that arrive too close together are dropped before the call reaches
		// target.onClick.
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
	 * Only the fields are cleared; the back view keeps its listener.
	 */
	public static void reset(CatamnesticRegisterHomeActivity target)
	{
		target.mTvTitle = null;
		target.mTvRight = null;
	}
}
