/*
 * Binds the FAQ activity's web view and title to its fields and sends back-button clicks to its
 * onClick, with reset clearing both fields.
 */
package com.selvotec.ptt.catamnesticregister.catamnesticfaq;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.comm.view.SecurityWebView;
import com.selvotec.android.R;

public class CateFAQActivity$$ViewInjector
{
	/**
	 * The finder fails on any missing required view and names the field or method from the
	 * description string in that failure.
	 */
	public static void inject(ButterKnife.Finder finder, final CateFAQActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.faq, "field 'mWvFaq'");
		target.mWvFaq = (SecurityWebView) view;
		view = finder.findRequiredView(source, R.id.diary_title_content, "field 'title'");
		target.title = (TextView) view;
		view = finder.findRequiredView(source, R.id.diary_title_back, "method 'onClick'");
		// Clicks that come too close together are dropped before target.onClick runs.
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
	 * Only the two fields are cleared; the back view keeps its listener.
	 */
	public static void reset(CateFAQActivity target)
	{
		target.mWvFaq = null;
		target.title = null;
	}
}
