/*
 * Binds CollectionActivity's views for ButterKnife. inject looks up each required view in source
 * and casts it into the activity's field. For five of these views it also routes clicks to the
 * activity's single onClick. reset clears the same seven fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class CollectionActivity$$ViewInjector
{
	/**
	 * findRequiredView throws with the given description when an id is missing, so every id here
	 * must exist in source. A view of a different type fails at the cast.
	 */
	public static void inject(ButterKnife.Finder finder, final CollectionActivity target, Object source) {
		View view;
		// The title id is read from the payui R class while the other ids come from
		// com.selvotec.android.R; both must resolve to the same view ids used in the activity's
		// annotations.
		view = finder.findRequiredView(source, R.id.action_bar_title, "field 'bar_title' and method 'onClick'");
		target.bar_title = (TextView)view;
		// DebouncingOnClickListener drops clicks that arrive right after another one, so a fast
		// double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "field 'bar_left' and method 'onClick'");
		target.bar_left = (ImageView)view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'bar_right' and method 'onClick'");
		target.bar_right = (TextView)view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// under_relative and checkBoxAll get no listener here, and taps on the select-all row
		// drive the check box through the activity.
		target.under_relative = (RelativeLayout)finder.findRequiredView(source, com.selvotec.android.R.id.under_relative, "field 'under_relative'");
		view = finder.findRequiredView(source, com.selvotec.android.R.id.delete_item, "field 'delete_item' and method 'onClick'");
		target.delete_item = (TextView)view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, com.selvotec.android.R.id.lin_select_all, "field 'lin_select_all' and method 'onClick'");
		target.lin_select_all = (LinearLayout)view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.checkBoxAll = (CheckBox)finder.findRequiredView(source, com.selvotec.android.R.id.collection_checkbox_all, "field 'checkBoxAll'");
	}

	/**
	 * After reset the activity holds no view references, and any bound field read afterwards is
	 * null.
	 */
	public static void reset(CollectionActivity target) {
		target.bar_title = null;
		target.bar_left = null;
		target.bar_right = null;
		target.under_relative = null;
		target.delete_item = null;
		target.lin_select_all = null;
		target.checkBoxAll = null;
	}
}
