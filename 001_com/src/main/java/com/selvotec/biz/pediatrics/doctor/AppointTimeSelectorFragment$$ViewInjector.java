/*
 * Binds the seven view fields of AppointTimeSelectorFragment and clears them again. inject looks
 * up each view by id in source through the ButterKnife finder and casts it to the field's type.
 * reset sets the same seven fields back to null. The fragment's ButterKnife.inject and
 * ButterKnife.reset calls, in init and onDestroyView, lead here.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AppointTimeSelectorFragment$$ViewInjector {
    /**
     * Fields are assigned directly, so in the fragment they must stay non-private and keep the
     * types cast to here.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pediatrics.doctor.AppointTimeSelectorFragment target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from
        // source, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.gridview_week, "field 'dayGridView'");
        target.dayGridView = (GridView) view;
        view = finder.findRequiredView(source, R.id.gridview_time, "field 'timeGridView'");
        target.timeGridView = (GridView) view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
        target.rlAddress = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_warmtip, "field 'tvWarmtip'");
        target.tvWarmtip = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_warm_tip, "field 'rlWarmTip'");
        target.rlWarmTip = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_latest_orderday, "field 'tvLatestOrderday'");
        target.tvLatestOrderday = (TextView) view;
    }

    public static void reset(com.selvotec.biz.pediatrics.doctor.AppointTimeSelectorFragment target) {
        // Every field set in inject is cleared here, so the fragment holds no view references
        // after its view is destroyed.
        target.dayGridView = null;
        target.timeGridView = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.tvWarmtip = null;
        target.rlWarmTip = null;
        target.tvLatestOrderday = null;
    }
}
