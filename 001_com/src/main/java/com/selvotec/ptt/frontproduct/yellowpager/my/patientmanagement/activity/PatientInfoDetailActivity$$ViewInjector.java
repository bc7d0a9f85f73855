/*
 * Binds PatientInfoDetailActivity's views for ButterKnife.inject. It looks up each required view
 * in the source, assigns it to the matching field, and routes both action bar buttons to the
 * activity's onClick. reset clears the same fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfoDetailActivity$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity target, Object source)
	{
		View view;
		// findRequiredView fails, quoting this description, when the id is missing, so the layout
		// must contain every view bound here.
		view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_cancel, "field 'mActionBarLeft' and method 'onClick'");
		target.mActionBarLeft = (TextView) view ;
		// The debouncing listener drops a click that follows another too quickly, then passes the
		// view to onClick, which switches on its id.
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(
				view);
			}
		});
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'mActionBarRight' and method 'onClick'");
		target.mActionBarRight = (TextView) view ;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(
				view);
			}
		});
		// These three views are bound without any click handling.
		target.mActionBarTitle = (TextView)finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_title, "field 'mActionBarTitle'");
		target.mNotation = (TextView)finder.findRequiredView(source, com.selvotec.android.R.id.tv_notation, "field 'mNotation'");
		target.mBtnForcus = (Button)finder.findRequiredView(source, com.selvotec.android.R.id.bt_control_focus, "field 'mBtnForcus'");
	}
	/**
	 * Nulls every field that inject set; nothing here removes the click listeners from the views.
	 */
	public static void reset(com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity target) {
			target.mActionBarLeft = null;
			target.mActionBarRight = null;
			target.mActionBarTitle = null;
			target.mNotation = null;
			target.mBtnForcus = null;
	}
}
