/*
 * Binds PatientsManagementListActivity's views for ButterKnife.inject and routes the back icon and
 * the add-patient button to the activity's onClick. reset clears the four fields it sets.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientsManagementListActivity$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientsManagementListActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "field 'actionBarLeft' and method 'onClick'");
		target.actionBarLeft = (ImageView) view ;
		// Debounced: a click arriving too soon after the previous one is dropped before it reaches
		// onClick.
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(
				view);
			}
		});
		target.actionBarRight = (TextView)finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'actionBarRight'");
		// The title id comes from a different R class than the other ids, matching the annotation
		// on the activity's field.
		target.actionBarTitle = (TextView)finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'actionBarTitle'");
		target.mLlAddNew = (LinearLayout)finder.findRequiredView(source, com.selvotec.android.R.id.ll_add_new, "field 'mLlAddNew'");
		// The add button is looked up only to attach its listener. No field holds it, so reset has
		// nothing to clear for it.
		view = finder.findRequiredView(source, com.selvotec.android.R.id.btn_add_new_patient, "method 'onClick'");
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(
				view);
			}
		});
	}
	public static void reset(com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientsManagementListActivity target) {
			target.actionBarLeft = null;
			target.actionBarRight = null;
			target.actionBarTitle = null;
			target.mLlAddNew = null;
	}
}
