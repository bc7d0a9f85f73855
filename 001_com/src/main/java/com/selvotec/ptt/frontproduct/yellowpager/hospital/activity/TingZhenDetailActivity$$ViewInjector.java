/*
 * Binds the back image, title text and right-hand text of a TingZhenDetailActivity from the source
 * by resource id, and reset nulls them again. findRequiredView throws when an id is missing; the
 * title id is taken from com.example.payui.R to match the field's @InjectView.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TingZhenDetailActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.TingZhenDetailActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
		target.back = (ImageView) view;
		view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
		target.title = (TextView) view;
		view = finder.findRequiredView(source, R.id.action_bar_right, "field 'buttonRight'");
		target.buttonRight = (TextView) view;
	}

	public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.TingZhenDetailActivity target)
	{
		target.back = null;
		target.title = null;
		target.buttonRight = null;
	}
}
