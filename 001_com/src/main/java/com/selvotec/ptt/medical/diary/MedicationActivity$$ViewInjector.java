/*
 * Binds MedicationActivity's three action-bar views and the forget-selection label to their layout
 * ids. Clicks on the left and right action-bar views are sent to the activity's onClick, and reset
 * clears the same four fields.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MedicationActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final MedicationActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mIvActionBarLeft' and method 'onClick'");
		target.mIvActionBarLeft = (ImageView) view;
		// DebouncingOnClickListener forwards to doClick, so both bar buttons end up in
		// MedicationActivity.onClick, which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mTvActionBarRight' and method 'onClick'");
		target.mTvActionBarRight = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View p0) {
				target.onClick(p0);
			}
		});
		// The title and the forget label get no listener, so only the left and right bar views are
		// clickable here.
		target.mTvActionBarTitle = (TextView) finder.findRequiredView(source, R.id.action_bar_title, "field 'mTvActionBarTitle'");
		view = finder.findRequiredView(source, R.id.tv_select_forget, "field 'mTvSelectForget'");
		target.mTvSelectForget = (TextView) view;
	}

	/**
	 * Nulls the four view references that inject set, so the activity no longer holds those views.
	 */
	public static void reset(MedicationActivity target) {
		target.mIvActionBarLeft = null;
		target.mTvActionBarRight = null;
		target.mTvActionBarTitle = null;
		target.mTvSelectForget = null;
	}
}
