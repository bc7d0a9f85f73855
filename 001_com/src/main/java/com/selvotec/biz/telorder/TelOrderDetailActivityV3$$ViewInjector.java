/*
 * Binds the views of the tel-order detail screen to the fields of a TelOrderDetailActivityV3 and
 * attaches one click handler, and can later clear those fields again. inject looks up each id
 * through the given ButterKnife Finder in the source object, casts the view to the field's
 * declared widget type and stores it on the target. reset sets the same fields back to null.
 * inject must run after the layout holding these ids exists and before the activity reads any of
 * the fields, and after reset the fields may no longer be dereferenced.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.libs.widgets.RoundImageView;

/**
 * Holds no state of its own; both methods are static and act only on the target they are given, so
 * one class serves every instance of the activity.
 */
public class TelOrderDetailActivityV3$$ViewInjector {
    /**
     * target is final so the anonymous click listener created at the end can call back into it.
     * findRequiredView throws instead of returning null when an id is absent, and the quoted
     * description goes into that error message, so a run that finishes leaves none of these fields
     * null.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.TelOrderDetailActivityV3 target, Object source) {
        // Each cast below assumes the layout declares that id with a matching widget class; a
        // mismatch fails here with a ClassCastException at injection time rather than later when
        // the field is first used.
        View view = finder.findRequiredView(source, R.id.ll_order_progress_info, "field 'llOrderProgressInfo'");
        target.llOrderProgressInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_order_progress_info, "field 'rlOrderProgressInfo'");
        target.rlOrderProgressInfo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle'");
        target.tvOrderTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_faculty_title, "field 'tvFacultyTitle'");
        target.tvFacultyTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tel_time_title, "field 'tvTelTimeTitle'");
        target.tvTelTimeTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tel_time, "field 'tvTelTime'");
        target.tvTelTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_record_title, "field 'tvRecordTitle'");
        target.tvRecordTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_record_link, "field 'tvRecordLink'");
        target.tvRecordLink = (TextView) view;
        // This RoundImageView is the class from the widgets library, not the one the progress
        // screen's injector uses, so the layout must declare this exact class.
        view = finder.findRequiredView(source, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar'");
        target.ivDoctorAvatar = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
        target.tvDoctorGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
        target.tvDoctorHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_doctor_detail_info, "field 'llDoctorDetailInfo'");
        target.llDoctorDetailInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_order_info, "field 'llOrderInfo'");
        target.llOrderInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_patient_title, "field 'tvPatientTitle'");
        target.tvPatientTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_info_title, "field 'tvPatientInfoTitle'");
        target.tvPatientInfoTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_info, "field 'tvPatientInfo'");
        target.tvPatientInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_disease_title, "field 'tvPatientDiseaseTitle'");
        target.tvPatientDiseaseTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_disease, "field 'tvPatientDisease'");
        target.tvPatientDisease = (TextView) view;
        // The field name is used exactly as declared, both in the assignment and in the
        // description string that would appear in a missing-view error.
        view = finder.findRequiredView(source, R.id.tv_bingli_detail, "field 'tvBingliDetail'");
        target.tvBingliDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_patient_info, "field 'llPatientInfo'");
        target.llPatientInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'tvPayTitle'");
        target.tvPayTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
        target.tvPayStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_total_price, "field 'llTotalPrice'");
        target.llTotalPrice = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
        target.tvDiscount = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_discount, "field 'llDiscount'");
        target.llDiscount = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_haodou, "field 'tvHaodou'");
        target.tvHaodou = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_haodou, "field 'llHaodou'");
        target.llHaodou = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_balance, "field 'llBalance'");
        target.llBalance = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_real_payment, "field 'tvRealPayment'");
        target.tvRealPayment = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_real_payment, "field 'llRealPayment'");
        target.llRealPayment = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_pay_detail_info, "field 'llPayDetailInfo'");
        target.llPayDetailInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
        target.tvPayTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderId = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_pay_time_info, "field 'llPayTimeInfo'");
        target.llPayTimeInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_pay_info, "field 'llPayInfo'");
        target.llPayInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_record_info, "field 'llRecordInfo'");
        target.llRecordInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_executeTel_title, "field 'tvExecuteTelTitle'");
        target.tvExecuteTelTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_executeTel, "field 'tvExecuteTel'");
        target.tvExecuteTel = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_change_num, "field 'tvChangeNum'");
        target.tvChangeNum = (TextView) view;
        // The description string repeats the field name as declared, tvOrderCitme, so a failure
        // message points to the real field.
        view = finder.findRequiredView(source, R.id.tv_order_ctime, "field 'tvOrderCitme'");
        target.tvOrderCitme = (TextView) view;
        // suggestion_box is looked up only to attach a listener and no field keeps it; reset
        // therefore has nothing to clear for it, and the listener stays on the view after reset.
        view = finder.findRequiredView(source, R.id.suggestion_box, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its re-enable
        // runnable has run on the main thread and passes the others on to doClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // Passes the clicked view itself on to the activity's onClick.
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls each field that inject assigned, in the same order, so the target stops holding
     * references into the view tree. Any access through these fields afterwards throws
     * NullPointerException until inject runs again.
     */
    public static void reset(com.selvotec.biz.telorder.TelOrderDetailActivityV3 target) {
        target.llOrderProgressInfo = null;
        target.rlOrderProgressInfo = null;
        target.tvOrderTitle = null;
        target.tvFacultyTitle = null;
        target.tvTelTimeTitle = null;
        target.tvTelTime = null;
        target.tvRecordTitle = null;
        target.tvRecordLink = null;
        target.ivDoctorAvatar = null;
        target.tvDoctorName = null;
        target.tvDoctorGrade = null;
        target.tvDoctorHospital = null;
        target.llDoctorDetailInfo = null;
        target.llOrderInfo = null;
        target.tvPatientTitle = null;
        target.tvPatientInfoTitle = null;
        target.tvPatientInfo = null;
        target.tvPatientDiseaseTitle = null;
        target.tvPatientDisease = null;
        target.tvBingliDetail = null;
        target.llPatientInfo = null;
        target.tvPayTitle = null;
        target.tvPayStatus = null;
        target.tvTotalPrice = null;
        target.llTotalPrice = null;
        target.tvDiscount = null;
        target.llDiscount = null;
        target.tvHaodou = null;
        target.llHaodou = null;
        target.tvBalance = null;
        target.llBalance = null;
        target.tvRealPayment = null;
        target.llRealPayment = null;
        target.llPayDetailInfo = null;
        target.tvPayTime = null;
        target.tvOrderId = null;
        target.llPayTimeInfo = null;
        target.llPayInfo = null;
        target.llRecordInfo = null;
        target.tvExecuteTelTitle = null;
        target.tvExecuteTel = null;
        target.tvChangeNum = null;
        target.tvOrderCitme = null;
    }
}
