/*
 * Binds four views of the map-plan activity by resource id and routes taps on the traffic-type
 * button to the activity's click handler. inject looks up each required view in the source and
 * casts it into the matching field of the target. reset nulls those same fields.
 */
package com.selvotec.ptt.hospitalmap;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HospitalMapPlanActivity$$ViewInjector
{

	/**
	 * Each lookup passes a description naming the field, and the method where one is bound. Each
	 * cast must match the field type declared in the activity.
	 */
	public static void inject(ButterKnife.Finder finder, final HospitalMapPlanActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.mapHospitalPlanList, "field 'mMapHospitalPlanList'");
		target.mMapHospitalPlanList = (ListView) view;
		view = finder.findRequiredView(source, R.id.tv_mapPlanHospitalName, "field 'mTvMapPlanHospitalName'");
		target.mTvMapPlanHospitalName = (TextView) view;
		view = finder.findRequiredView(source, R.id.map_TrafficType, "field 'mMapTrafficType' and method 'onClick'");
		target.mMapTrafficType = (TextView) view;
		// The debouncing listener drops rapid repeat taps before forwarding to target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			public void doClick(View view)
			{
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_progress_advice, "field 'mLayoutProgressAdvice'");
		target.mLayoutProgressAdvice = (FrameLayout) view;
	}

	/**
	 * Clears exactly the four fields that inject assigns.
	 */
	public static void reset(HospitalMapPlanActivity target)
	{
		target.mMapHospitalPlanList = null;
		target.mTvMapPlanHospitalName = null;
		target.mMapTrafficType = null;
		target.mLayoutProgressAdvice = null;
	}
}
