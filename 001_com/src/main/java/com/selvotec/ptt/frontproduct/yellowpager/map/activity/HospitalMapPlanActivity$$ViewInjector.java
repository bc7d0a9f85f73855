/*
 * Binds the views of HospitalMapPlanActivity: inject looks up four required views by id in the
 * given source, casts each one and stores it in the activity's field, then wires a click handler.
 * reset nulls those same fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HospitalMapPlanActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final HospitalMapPlanActivity target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.mapHospitalPlanList, "field \'mMapHospitalPlanList\'");
        target.mMapHospitalPlanList = (ListView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_mapPlanHospitalName, "field \'mTvMapPlanHospitalName\'");
        target.mTvMapPlanHospitalName = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.map_TrafficType, "field \'mMapTrafficType\' and method \'onClick\'");
        target.mMapTrafficType = (TextView)view;
        // Clicks on the traffic-type view pass through DebouncingOnClickListener and then to the
        // activity's onClick, which opens the plan-type dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.layout_progress_advice, "field \'mLayoutProgressAdvice\'");
        target.mLayoutProgressAdvice = (FrameLayout)view;
    }

    /**
     * This only clears the field references. The click listener set in inject stays on the view.
     */
    public static void reset(HospitalMapPlanActivity target) {
        target.mMapHospitalPlanList = null;
        target.mTvMapPlanHospitalName = null;
        target.mMapTrafficType = null;
        target.mLayoutProgressAdvice = null;
    }
}
