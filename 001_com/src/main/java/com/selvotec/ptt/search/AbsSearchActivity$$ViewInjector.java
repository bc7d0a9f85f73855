/*
 * Binds the search screen's five views onto an AbsSearchActivity and wires the clear and
 * cancel-or-search views to its onClick, while reset nulls the same five fields. The finder looks
 * up each view in source by its id. The quoted string names the field and method to report if a
 * required view is missing.
 */
package com.selvotec.ptt.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AbsSearchActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final AbsSearchActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchEdit'");
		target.mSearchEdit = (EditText) view;
		view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'mSearchClear' and method 'onClick'");
		target.mSearchClear = (ImageView) view;
		// Both clickable views share the activity's single onClick, which tells them apart by view
		// id. The debouncing listener drops rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);

			}
		});
		view = finder.findRequiredView(source, R.id.tv_cancel_or_search, "field 'tvCancelOrSearch' and method 'onClick'");
		target.tvCancelOrSearch = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);

			}
		});
		target.llSearchEmpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_search_empty, "field 'llSearchEmpty'");
		view = finder.findRequiredView(source, R.id.ll_search_result, "field 'llSearchResult'");
		target.llSearchResult = (LinearLayout) view;
	}

	public static void reset(AbsSearchActivity target)
	{
		target.mSearchEdit = null;
		target.mSearchClear = null;
		target.tvCancelOrSearch = null;
		target.llSearchEmpty = null;
		target.llSearchResult = null;
	}
}
