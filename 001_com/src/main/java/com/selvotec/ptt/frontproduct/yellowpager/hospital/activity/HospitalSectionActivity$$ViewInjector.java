/*
 * Looks up each of the five action-bar and search views of a HospitalSectionActivity by resource
 * id and stores it, cast to its widget type, in the matching field; reset nulls those same fields.
 * ButterKnife's findRequiredView throws when an id is absent from the source, and the quoted field
 * name only labels that error.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalSectionActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalSectionActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_left, "field 'left'");
		target.left = (ImageView) view;
		view = finder.findRequiredView(source, R.id.action_bar_right, "field 'right'");
		target.right = (TextView) view;
		// The title id comes from com.example.payui.R rather than the app's R, matching the
		// @InjectView on the title field.
		view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
		target.title = (TextView) view;
		view = finder.findRequiredView(source, R.id.rl_search, "field 'search'");
		target.search = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
		target.tvSearch = (TextView) view;
	}

	public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalSectionActivity target)
	{
		target.left = null;
		target.right = null;
		target.title = null;
		target.search = null;
		target.tvSearch = null;
	}
}
