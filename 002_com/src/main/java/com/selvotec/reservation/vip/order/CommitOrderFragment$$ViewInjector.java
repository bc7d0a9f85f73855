/*
 * Binds each view field of CommitOrderFragment to the view with the matching id in the fragment's
 * layout, and clears those fields again. inject must run before the fragment touches any of these
 * fields; reset undoes it so the fragment stops holding references to views. Each id appears once,
 * and reset nulls exactly the fields that inject sets.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class CommitOrderFragment$$ViewInjector
{
    /**
     * Looks up each view through the ButterKnife Finder, which resolves ids against source (here
     * the fragment's content view). The views are then cast to the declared field types. A layout
     * whose view has a different class makes the cast throw ClassCastException while the screen is
     * opening.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.order.CommitOrderFragment target, Object source)
    {
        View view;
        // findRequiredView fails instead of returning null when the id is absent. The quoted field
        // description names the field in that failure message, so a missing view is reported at
        // binding time rather than as a later NullPointerException.
        view = finder.findRequiredView(source, R.id.select_patient, "field 'selectPatient'");
        // The view variable is reused for every lookup; each value is assigned to its field right
        // after it is fetched.
        target.selectPatient = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_patient_detail_info, "field 'rlPatientDetailInfo'");
        target.rlPatientDetailInfo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.doctor_icon, "field 'ivDoctorIcon'");
        target.ivDoctorIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.doctor_position_and_grade, "field 'tvDoctorPositionAndGrade'");
        target.tvDoctorPositionAndGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.hospital_and_department, "field 'tvHospitalAndDepartment'");
        target.tvHospitalAndDepartment = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_time, "field 'tvOrderTime'");
        target.tvOrderTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.agree_rule, "field 'llAgreeRule'");
        target.llAgreeRule = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pay_price, "field 'tvPatPrice'");
        target.tvPatPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_cancel_rule, "field 'llCancelRule'");
        target.llCancelRule = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.notice_1, "field 'tvNotice1'");
        target.tvNotice1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.notice_2, "field 'tvNotice2'");
        target.tvNotice2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.notice_3, "field 'tvNotice3'");
        target.tvNotice3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_agree_rule, "field 'ivAgreeRule'");
        target.ivAgreeRule = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_select_patient, "field 'tvSelectPatient'");
        target.tvSelectPatient = (TextView) view;
        view = finder.findRequiredView(source, R.id.patient_name_and_age, "field 'tvPatientNameAndAge'");
        target.tvPatientNameAndAge = (TextView) view;
        view = finder.findRequiredView(source, R.id.patient_tel, "field 'edPatientTel'");
        target.edPatientTel = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
        target.tvDiseaseName = (TextView) view;
    }

    /**
     * Sets every bound field back to null in the same order inject filled them. Any fragment code
     * that runs after reset and reads these fields will see null.
     */
    public static void reset(com.selvotec.reservation.vip.order.CommitOrderFragment target)
    {
        target.selectPatient = null;
        target.rlPatientDetailInfo = null;
        target.ivDoctorIcon = null;
        target.tvDoctorName = null;
        target.tvDoctorPositionAndGrade = null;
        target.tvHospitalAndDepartment = null;
        target.tvOrderTime = null;
        target.tvOrderPrice = null;
        target.llAgreeRule = null;
        target.tvPatPrice = null;
        target.llCancelRule = null;
        target.tvNotice1 = null;
        target.tvNotice2 = null;
        target.tvNotice3 = null;
        target.ivAgreeRule = null;
        target.tvSelectPatient = null;
        target.tvPatientNameAndAge = null;
        target.edPatientTel = null;
        target.tvDiseaseName = null;
    }
}
