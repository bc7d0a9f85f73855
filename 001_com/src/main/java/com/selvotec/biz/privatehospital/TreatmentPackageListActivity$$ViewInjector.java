/*
 * Binds the views and click handlers of TreatmentPackageListActivity. inject looks up each
 * required view in source through the ButterKnife finder and casts it into the matching public
 * field of the activity. It also routes taps on three filter rows to the activity's onClick
 * through debouncing listeners. reset nulls the same eight fields again, so inject has to run
 * before the activity reads any of them.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.privatehospital.widget.ScrollMonitorListView;

public class TreatmentPackageListActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final TreatmentPackageListActivity target, Object source)
	{
		View view;
		// findRequiredView reports a failure when the id is absent from source; the description
		// string names the field or method in that error.
		view = finder.findRequiredView(source, R.id.listview, "field \'mListView\'");
		target.mListView = (ScrollMonitorListView) view;
		view = finder.findRequiredView(source, R.id.ll_menu_bind_top, "field \'mFilterMenu\'");
		target.mFilterMenu = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.iv_arrow_area, "field \'mArrowArea\'");
		target.mArrowArea = (ImageView) view;
		view = finder.findRequiredView(source, R.id.iv_arrow_sort, "field \'mArrowSort\'");
		target.mArrowSort = (ImageView) view;
		view = finder.findRequiredView(source, R.id.iv_arrow_facult, "field \'mIvArrowFaculty\'");
		target.mIvArrowFaculty = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_sort, "field \'mTvSort\'");
		target.mTvSort = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_facult, "field \'mTvFacult\'");
		target.mTvFacult = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_area, "field \'mTvArea\'");
		target.mTvArea = (TextView) view;
		view = finder.findRequiredView(source, R.id.rl_select_area, "method \'onClick\'");
		// All three rows call the same target.onClick, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_select_sort, "method \'onClick\'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_select_facult, "method \'onClick\'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	public static void reset(TreatmentPackageListActivity target)
	{
		// Only the fields are cleared; the click listeners set on the three rows stay attached to
		// their views.
		target.mListView = null;
		target.mFilterMenu = null;
		target.mArrowArea = null;
		target.mArrowSort = null;
		target.mIvArrowFaculty = null;
		target.mTvSort = null;
		target.mTvFacult = null;
		target.mTvArea = null;
	}
}
