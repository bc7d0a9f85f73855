/*
 * Binds and unbinds the twelve views that SicknessSymptomaticDoctorListActivityNew marks with
 * @InjectView. inject looks up each view by id through the ButterKnife finder and casts it into
 * the matching field, and reset sets every one of those fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

public class SicknessSymptomaticDoctorListActivityNew$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which receives a field description for its
     * failure message, so a layout missing any of these ids stops injection instead of leaving a
     * null field. The ids resolve against source, which ButterKnife.inject(this) in the activity
     * passes as the activity itself.
     */
    public static void inject(ButterKnife.Finder finder, SicknessSymptomaticDoctorListActivityNew target, Object source) {
        View view = finder.findRequiredView(source, R.id.lv_doctor, "field 'lvDoctor'");
        target.lvDoctor = (ScrollMonitorListView) view;
        View view2 = finder.findRequiredView(source, R.id.tv_location_one, "field 'tvLocationOne'");
        target.tvLocationOne = (TextView) view2;
        View view3 = finder.findRequiredView(source, R.id.iv_right_one, "field 'ivRightOne'");
        target.ivRightOne = (ImageView) view3;
        View view4 = finder.findRequiredView(source, R.id.rl_bottom_left, "field 'rlBottomLeft'");
        target.rlBottomLeft = (RelativeLayout) view4;
        View view5 = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
        target.tvServiceType = (TextView) view5;
        View view6 = finder.findRequiredView(source, R.id.iv_service_type_right, "field 'ivServiceTypeRight'");
        target.ivServiceTypeRight = (ImageView) view6;
        View view7 = finder.findRequiredView(source, R.id.rl_bottom_middle, "field 'rlBottomMiddle'");
        target.rlBottomMiddle = (RelativeLayout) view7;
        View view8 = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
        target.tvFilter = (TextView) view8;
        View view9 = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) view9;
        View view10 = finder.findRequiredView(source, R.id.rl_bottom_right, "field 'rlBottomRight'");
        target.rlBottomRight = (RelativeLayout) view10;
        View view11 = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
        target.llTab = (LinearLayout) view11;
        // The tv_shadow view goes into the field named shadow, so this field name does not follow
        // the id.
        View view12 = finder.findRequiredView(source, R.id.tv_shadow, "field 'shadow'");
        target.shadow = (TextView) view12;
    }

    /**
     * Clears the same twelve fields that inject sets and changes nothing else on the target.
     */
    public static void reset(SicknessSymptomaticDoctorListActivityNew target) {
        target.lvDoctor = null;
        target.tvLocationOne = null;
        target.ivRightOne = null;
        target.rlBottomLeft = null;
        target.tvServiceType = null;
        target.ivServiceTypeRight = null;
        target.rlBottomMiddle = null;
        target.tvFilter = null;
        target.ivRight = null;
        target.rlBottomRight = null;
        target.llTab = null;
        target.shadow = null;
    }
}
