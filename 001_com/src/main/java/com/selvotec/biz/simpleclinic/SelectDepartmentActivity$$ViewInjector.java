/*
 * Binds SelectDepartmentActivity's three title-bar views by id through a ButterKnife Finder,
 * sending the left button's clicks to target.onClick; reset nulls the same three fields.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SelectDepartmentActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.simpleclinic.SelectDepartmentActivity target, Object source)
	{
		View view;
		// findRequiredView throws when the id is missing, and the description string names the
		// field and method in that error.
		view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
		target.btnTitleLeft = (TextView) view;
		// DebouncingOnClickListener drops clicks that come too quickly after one another, so a
		// double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		// The right button is bound but gets no click listener.
		view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
		target.btnTitleRight = (TextView) view;
	}

	public static void reset(com.selvotec.biz.simpleclinic.SelectDepartmentActivity target)
	{
		target.btnTitleLeft = null;
		target.tvTitle = null;
		target.btnTitleRight = null;
	}
}
