/*
 * Binds PatientOrderDetailActivity's title text and right title button from the given source;
 * findRequiredView fails if either is missing. No click listeners are set, and reset nulls both
 * fields.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientOrderDetailActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, PatientOrderDetailActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
		target.btnTitleRight = (TextView) view;
	}

	public static void reset(PatientOrderDetailActivity target)
	{
		target.tvTitle = null;
		target.btnTitleRight = null;
	}
}
