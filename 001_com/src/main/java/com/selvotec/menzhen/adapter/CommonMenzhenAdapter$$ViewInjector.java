/*
 * Binds the fifteen views of a CommonMenzhenAdapter row to its fields and clears them again.
 * inject looks up each id in the source through the ButterKnife finder and casts the view to the
 * field's type. reset sets the same fields back to null. inject must run before
 * CommonMenzhenAdapter touches any of these fields, and after reset any adapter method that uses a
 * field would hit a null until inject runs again.
 */
package com.selvotec.menzhen.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.libs.widgets.RoundTextView;

public class CommonMenzhenAdapter$$ViewInjector
{
    /**
     * Each lookup passes a description that names the field. findRequiredView requires the id to
     * be present, so a layout missing any of these ids stops injection at that lookup instead of
     * leaving the field null. Each cast assumes the layout declares the matching widget type; any
     * other type throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final CommonMenzhenAdapter target, Object source)
    {
        View view;
        // titleLeftLine, layoutDoctorInfo, lineAboveDoctor, layoutDoctorInfoTitle and
        // layoutDoctorSwitch are plain View fields, so their lookups need no cast.
        view = finder.findRequiredView(source, R.id.titleLeftLine, "field 'titleLeftLine'");
        target.titleLeftLine = view;
        view = finder.findRequiredView(source, R.id.common_time, "field 'common_time'");
        target.common_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.common_number_state, "field 'common_number_state'");
        target.common_number_state = (TextView) view;
        view = finder.findRequiredView(source, R.id.common_remain_number, "field 'common_remain_number'");
        target.common_remain_number = (RoundTextView) view;
        view = finder.findRequiredView(source, R.id.morning_acceptTime, "field 'morning_acceptTime'");
        target.morning_acceptTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_registration, "field 'btn_registration'");
        target.btn_registration = (Button) view;
        view = finder.findRequiredView(source, R.id.layoutDoctorInfo, "field 'layoutDoctorInfo'");
        target.layoutDoctorInfo = view;
        view = finder.findRequiredView(source, R.id.lineAboveDoctor, "field 'lineAboveDoctor'");
        target.lineAboveDoctor = view;
        view = finder.findRequiredView(source, R.id.layoutDoctorInfoTitle, "field 'layoutDoctorInfoTitle'");
        target.layoutDoctorInfoTitle = view;
        view = finder.findRequiredView(source, R.id.tvDoctorInfoTitle, "field 'tvDoctorInfoTitle'");
        target.tvDoctorInfoTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvDoctorInfoHint, "field 'tvDoctorInfoHint'");
        target.tvDoctorInfoHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.layoutDoctorList, "field 'layoutDoctorList'");
        target.layoutDoctorList = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layoutDoctorSwitch, "field 'layoutDoctorSwitch'");
        target.layoutDoctorSwitch = view;
        view = finder.findRequiredView(source, R.id.tvDoctorSwitch, "field 'tvDoctorSwitch'");
        target.tvDoctorSwitch = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivDoctorSwitchArrow, "field 'ivDoctorSwitchArrow'");
        target.ivDoctorSwitchArrow = (ImageView) view;
    }

    /**
     * Nulls the same fields that inject sets, in the same order, so the adapter keeps no reference
     * to the row's views. Any field added to inject needs a matching line here.
     */
    public static void reset(CommonMenzhenAdapter target)
    {
        target.titleLeftLine = null;
        target.common_time = null;
        target.common_number_state = null;
        target.common_remain_number = null;
        target.morning_acceptTime = null;
        target.btn_registration = null;
        target.layoutDoctorInfo = null;
        target.lineAboveDoctor = null;
        target.layoutDoctorInfoTitle = null;
        target.tvDoctorInfoTitle = null;
        target.tvDoctorInfoHint = null;
        target.layoutDoctorList = null;
        target.layoutDoctorSwitch = null;
        target.tvDoctorSwitch = null;
        target.ivDoctorSwitchArrow = null;
    }
}
