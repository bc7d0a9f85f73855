/*
 * Connects DoctorBusinessActivity to its layout. inject finds the place list and the time scroll
 * view, stores them in the target's fields, and sends clicks on the two layer views to
 * target.onClick. reset clears the two view fields.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorBusinessActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder,
			final com.selvotec.biz.vip.doctor.DoctorBusinessActivity target,
			Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.doctor_booking_business_place_list,
				"field 'listView'");
		target.listView = (ListView) view;
		view = finder.findRequiredView(source, R.id.doctor_booking_business_time_scroll,
				"field 'scrollView'");
		target.scrollView = (ScrollView) view;
		view = finder.findRequiredView(source, R.id.doctor_booking_business_layer_transparent,
				"method 'onClick'");
		// The debouncing listener filters out rapid repeat clicks before doClick reaches
		// target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.doctor_booking_business_layer_off,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the field references are cleared here; the click listeners stay set on their views.
	 */
	public static void reset(com.selvotec.biz.vip.doctor.DoctorBusinessActivity target)
	{
		target.listView = null;
		target.scrollView = null;
	}
}
