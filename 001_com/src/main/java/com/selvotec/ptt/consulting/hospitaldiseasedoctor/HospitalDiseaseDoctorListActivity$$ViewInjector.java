/*
 * Connects HospitalDiseaseDoctorListActivity's views by id and routes their clicks to its onClick.
 * Ten fields are assigned from required lookups. The bottom bar, service-type area, filter area
 * and back button each get a DebouncingOnClickListener that forwards to target.onClick. reset
 * clears those ten fields.
 */
package com.selvotec.ptt.consulting.hospitaldiseasedoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HospitalDiseaseDoctorListActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorListActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
		target.title = (TextView) view;
		view = finder.findRequiredView(source, R.id.action_bar_right, "field 'right'");
		target.right = (TextView) view;
		view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlFilter' and method 'onClick'");
		target.rlFilter = (RelativeLayout) view;
		// DebouncingOnClickListener ignores a click that arrives before the previous one has been
		// handled, so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(
					View p0)
			{
				target.onClick(p0);
			}
		});
		// Views with no click handler are cast straight from the lookup, without going through the
		// local variable.
		target.shadow = (TextView) finder.findRequiredView(source, R.id.tv_shadow, "field 'shadow'");
		view = finder.findRequiredView(source, R.id.rl_service_type, "field 'rlServiceType' and method 'onClick'");
		target.rlServiceType = (RelativeLayout) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(
					View p0)
			{
				target.onClick(p0);
			}
		});
		target.tvServiceType = (TextView) finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
		view = finder.findRequiredView(source, R.id.iv_service_type, "field 'ivServiceType'");
		target.ivServiceType = (ImageView) view;
		view = finder.findRequiredView(source, R.id.rl_filter, "field 'rlFilterOther' and method 'onClick'");
		target.rlFilterOther = (RelativeLayout) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(
					View p0)
			{
				target.onClick(p0);
			}
		});
		target.tvFilter = (TextView) finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
		view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
		target.ivFilter = (ImageView) view;
		// The back button is looked up only to attach its listener. No field keeps it, which is
		// why reset has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(
					View p0)
			{
				target.onClick(p0);
			}
		});
	}

	/**
	 * Sets each of the ten view fields to null. The click listeners set by inject stay on the
	 * views themselves.
	 */
	public static void reset(com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorListActivity target)
	{
		target.title = null;
		target.right = null;
		target.rlFilter = null;
		target.shadow = null;
		target.rlServiceType = null;
		target.tvServiceType = null;
		target.ivServiceType = null;
		target.rlFilterOther = null;
		target.tvFilter = null;
		target.ivFilter = null;
	}
}
