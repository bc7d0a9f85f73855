/*
 * Binds each view field of MenzhenOrderDetailActivity to its view in the activity's layout, and
 * clears those fields again. inject looks up every id through the ButterKnife Finder, casts the
 * view to the field's declared type and stores it on the target. reset sets the same fields back
 * to null. The activity's ButterKnife.inject(this) call reaches inject, so every id below must
 * already be in the activity's view tree when that call runs.
 */
package com.selvotec.menzhen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.libs.widgets.RoundImageView;

/**
 * Holds only static methods and keeps no state of its own: all results are written straight into
 * the target activity's package-private fields.
 */
public class MenzhenOrderDetailActivity$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so one missing id stops the injection with an error
     * whose text comes from the description argument, e.g. "field 'llOrderProgressInfo'". Fields
     * assigned before the failing lookup keep their values. Each cast assumes the view under that
     * id has the field's class; any other class throws ClassCastException at that point.
     */
    public static void inject(ButterKnife.Finder finder, final MenzhenOrderDetailActivity target, Object source) {
        View view;
        // The activity empties and refills this container on every load, while the RelativeLayout
        // bound next is the one it shows or hides as a whole.
        view = finder.findRequiredView(source, R.id.ll_order_progress_info, "field 'llOrderProgressInfo'");
        target.llOrderProgressInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_order_progress_info, "field 'rlOrderProgressInfo'");
        target.rlOrderProgressInfo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_menzhen_title, "field 'tvMenzhenTitle'");
        target.tvMenzhenTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_menzhen_faculty_title, "field 'tvMenzhenFacultyTitle'");
        target.tvMenzhenFacultyTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_menzhen_faculty, "field 'tvMenzhenFaculty'");
        target.tvMenzhenFaculty = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_menzhen_time_title, "field 'tvMenzhenTimeTitle'");
        target.tvMenzhenTimeTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_menzhen_time, "field 'tvMenzhenTime'");
        target.tvMenzhenTime = (TextView) view;
        // The description text names the Java field rather than the id, so a missing
        // doctor_name_title is reported as tvDoctorNameTitle.
        view = finder.findRequiredView(source, R.id.doctor_name_title, "field 'tvDoctorNameTitle'");
        target.tvDoctorNameTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.doctor_name_subtitle, "field 'tvDoctorNameSubTitle'");
        target.tvDoctorNameSubTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_link, "field 'tvDoctorLink'");
        target.tvDoctorLink = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_doctor_detail_info, "field 'llDoctorDetailInfo'");
        target.llDoctorDetailInfo = (LinearLayout) view;
        // The cast needs the layout to declare this id as a RoundImageView, because the activity
        // loads the doctor's head image into it.
        view = finder.findRequiredView(source, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar'");
        target.ivDoctorAvatar = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
        target.tvDoctorGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
        target.tvDoctorHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_menzhen_info, "field 'llMenzhenInfo'");
        target.llMenzhenInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_patient_title, "field 'tvPatientTitle'");
        target.tvPatientTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bingli_detail, "field 'tvBingliDetail'");
        target.tvBingliDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_info_title, "field 'tvPatientInfoTitle'");
        target.tvPatientInfoTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_info, "field 'tvPatientInfo'");
        target.tvPatientInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_disease_title, "field 'tvPatientDiseaseTitle'");
        target.tvPatientDiseaseTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_disease, "field 'tvPatientDisease'");
        target.tvPatientDisease = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_patient_info, "field 'llPatientInfo'");
        target.llPatientInfo = (LinearLayout) view;
        // The payment block starts here; the activity toggles each of the row containers bound
        // below on its own, depending on which amounts the server returns.
        view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'tvPayTitle'");
        target.tvPayTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
        target.tvPayStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
        target.tvDiscount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_haodou, "field 'tvHaodou'");
        target.tvHaodou = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_real_payment, "field 'tvRealPayment'");
        target.tvRealPayment = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
        target.tvPayTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderId = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_pay_info, "field 'llPayInfo'");
        target.llPayInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_pay_time_info, "field 'llPayTimeInfo'");
        target.llPayTimeInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_pay_detail_info, "field 'llPayDetailInfo'");
        target.llPayDetailInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_total_price, "field 'llTotalPrice'");
        target.llTotalPrice = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_discount, "field 'llDiscount'");
        target.llDiscount = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_haodou, "field 'llHaodou'");
        target.llHaodou = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_balance, "field 'llBalance'");
        target.llBalance = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_real_payment, "field 'llRealPayment'");
        target.llRealPayment = (LinearLayout) view;
    }

    /**
     * Nulls every field that inject assigns, in the same order, so the activity keeps no view
     * references afterwards; the views themselves are left unchanged. Any field added to inject
     * needs a matching line here.
     */
    public static void reset(MenzhenOrderDetailActivity target) {
        target.llOrderProgressInfo = null;
        target.rlOrderProgressInfo = null;
        target.tvMenzhenTitle = null;
        target.tvMenzhenFacultyTitle = null;
        target.tvMenzhenFaculty = null;
        target.tvMenzhenTimeTitle = null;
        target.tvMenzhenTime = null;
        target.tvDoctorNameTitle = null;
        target.tvDoctorNameSubTitle = null;
        target.tvDoctorLink = null;
        target.llDoctorDetailInfo = null;
        target.ivDoctorAvatar = null;
        target.tvDoctorName = null;
        target.tvDoctorGrade = null;
        target.tvDoctorHospital = null;
        target.llMenzhenInfo = null;
        target.tvPatientTitle = null;
        target.tvBingliDetail = null;
        target.tvPatientInfoTitle = null;
        target.tvPatientInfo = null;
        target.tvPatientDiseaseTitle = null;
        target.tvPatientDisease = null;
        target.llPatientInfo = null;
        target.tvPayTitle = null;
        target.tvPayStatus = null;
        target.tvTotalPrice = null;
        target.tvDiscount = null;
        target.tvHaodou = null;
        target.tvBalance = null;
        target.tvRealPayment = null;
        target.tvPayTime = null;
        target.tvOrderId = null;
        target.llPayInfo = null;
        target.llPayTimeInfo = null;
        target.llPayDetailInfo = null;
        target.llTotalPrice = null;
        target.llDiscount = null;
        target.llHaodou = null;
        target.llBalance = null;
        target.llRealPayment = null;
    }
}
