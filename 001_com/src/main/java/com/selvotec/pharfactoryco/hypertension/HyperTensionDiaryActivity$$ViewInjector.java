/*
 * Binds the diary screen's widgets. inject looks up each view by resource id in source, casts it
 * to the type of the matching field and stores it in the activity. reset nulls the same seven
 * fields so the activity no longer holds those views.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HyperTensionDiaryActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.pharfactoryco.hypertension.HyperTensionDiaryActivity target, Object source)
	{
		View view;
		// findRequiredView reports the description string when the id is missing. Each cast
		// assumes the layout's view has the field's type.
		view = finder.findRequiredView(source, R.id.un_write, "field 'mUnWrite'");
		target.mUnWrite = (TextView) view;
		view = finder.findRequiredView(source, R.id.write, "field 'mWrite'");
		target.mWrite = (TextView) view;
		view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
		target.cursor = (View) view;
		// The pager id is taken from a different R class than every other id here.
		target.viewpager = (ViewPager) finder.findRequiredView(source, com.fenratia.zhumu.R.id.viewpager, "field 'viewpager'");
		view = finder.findRequiredView(source, R.id.arrows_icon, "field 'arrowsIcon'");
		target.arrowsIcon = (ImageView) view;
		view = finder.findRequiredView(source, R.id.rl_write, "field 'rlWrite'");
		target.rlWrite = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
		target.tabBar = (LinearLayout) view;
	}

	public static void reset(com.selvotec.pharfactoryco.hypertension.HyperTensionDiaryActivity target)
	{
		target.mUnWrite = null;
		target.mWrite = null;
		target.cursor = null;
		target.viewpager = null;
		target.arrowsIcon = null;
		target.rlWrite = null;
		target.tabBar = null;
	}
}
