/*
 * Binds the order-detail screen's layout views to the matching fields of
 * FamousDoctorOrderDetialActivity, and wires the customer-service view's click to the activity's
 * CustomerServiceClick. The static inject method looks up each id under the given source with
 * ButterKnife's Finder, casts the view to its field type where needed and assigns it. reset sets
 * the same fields back to null. inject has to run after the content layout holding these ids is in
 * the view tree, because every lookup is a required one.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.libs.widgets.RoundImageView;

/**
 * 名医挂号订单详情页的视图注入
 */

public class FamousDoctorOrderDetialActivity$$ViewInjector {
    /**
     * Each findRequiredView call throws when its id cannot be found under source, so one missing
     * id stops the whole binding. The quoted text such as "field 'rlOrderProgressInfo'" is only
     * the label ButterKnife puts in that error message. Fields bound earlier in the method stay
     * assigned, and later fields stay null.
     */
    public static void inject(final ButterKnife.Finder finder, final FamousDoctorOrderDetialActivity target, Object source) {
        View view;
        //订单进度信息
        view = finder.findRequiredView(source, R.id.rl_order_progress_info, "field 'rlOrderProgressInfo'");
        target.rlOrderProgressInfo = (RelativeLayout) view;

        view = finder.findRequiredView(source, R.id.ll_order_progress_info, "field 'llOrderProgressInfo'");
        target.llOrderProgressInfo = (LinearLayout) view;

        //医院信息及支付相关
        view = finder.findRequiredView(source, R.id.ll_menzhen_info, "field 'llMenzhenInfo'");
        target.llMenzhenInfo = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.tv_menzhen_faculty, "field 'tvMenzhenFaculty'");
        target.tvMenzhenFaculty = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_menzhen_time, "field 'tvMenzhenTime'");
        target.tvMenzhenTime = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_menzhen_hospital, "field 'tvMenzhenHospital'");
        target.tvMenzhenHospital = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_menzhen_address_real, "field 'tvMenzhenAddress'");
        target.tvMenzhenAddress = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_hospital_phone, "field 'tvHospitalPhone'");
        target.tvHospitalPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar'");
        target.ivDoctorAvatar = (RoundImageView) view;

        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
        target.tvDoctorGrade = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
        target.tvDoctorHospital = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_patient_info, "field 'tvPatientInfo'");
        target.tvPatientInfo = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_patient_disease, "field 'tvPatientDisease'");
        target.tvPatientDisease = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_phone, "field 'tvPatientPhone'");
        target.tvPatientPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bingli_detail, "field 'tvBingliDetail'");
        target.tvBingliDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_phone_modify, "field 'tvPatientPhoneModify'");
        target.tvPatientPhoneModify = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_pay_info_number, "field 'tvPayInfoNumber'");
        target.tvPayInfoNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_info_commit_time, "field 'tvPayInfoCommitTime'");
        target.tvPayInfoCommitTime = (TextView) view;
        // patientDescLL, patientPicLL, jiuzhendizhiLl, yiyuandianhuaLl and jiuzhenyiyuan_ll are
        // declared as plain View, so they are assigned without a cast. The activity only toggles
        // the visibility of the first four.
        view = finder.findRequiredView(source, R.id.patient_disease_desc_ll, "field 'patientDescLL'");
        target.patientDescLL = view;

        view = finder.findRequiredView(source, R.id.patient_pic_ll, "field 'patientPicLL'");
        target.patientPicLL = view;

        view = finder.findRequiredView(source, R.id.jiuzhendizhi_ll, "field 'jiuzhendizhiLl'");
        target.jiuzhendizhiLl = view;
        view = finder.findRequiredView(source, R.id.yiyuandianhua_ll, "field 'yiyuandianhuaLl'");
        target.yiyuandianhuaLl = view;
        // The same lookup and cast as the other fields, written as a single statement without the
        // shared view variable.
        target.tvPatientDiseaseDesc = (TextView) finder.findRequiredView(source, R.id.tv_patient_disease_desc, "field 'tvPatientDiseaseDesc'");

        // The label names the field xGridView even though the id is patient_pics_tgv. The label
        // shows up only in the error text.
        view = finder.findRequiredView(source, R.id.patient_pics_tgv, "field 'xGridView'");
        target.xGridView = (XGridView) view;

        view = finder.findRequiredView(source, R.id.guahaofei_tv, "field 'guahaofeiTv'");
        target.guahaofeiTv = (TextView) view;

        view = finder.findRequiredView(source, R.id.ll_patient_info, "field 'llPatientInfo'");
        target.llPatientInfo = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.jiuzhenyiyuan_ll, "field 'jiuzhenyiyuan_ll'");
        target.jiuzhenyiyuan_ll = view;

        // The "method" label marks this lookup as a click binding rather than a field, so the
        // activity keeps no reference to this view.
        view = finder.findRequiredView(source, R.id.tv_customer_service, "method 'CustomerServiceClick'");
        // DebouncingOnClickListener swallows a repeat click that arrives before the previous one
        // has been handled. It then forwards the click to the activity's package-private
        // CustomerServiceClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.CustomerServiceClick();
            }
        });
    }

    /**
     * Clears every injected field so the activity stops pointing at views after they are torn
     * down. It leaves the click listener on the customer-service view in place, because that view
     * was never stored in a field.
     */
    public static void reset(FamousDoctorOrderDetialActivity target) {
        target.rlOrderProgressInfo = null;
        target.llOrderProgressInfo = null;

        target.llMenzhenInfo = null;
        target.tvMenzhenFaculty = null;
        target.tvMenzhenTime = null;
        target.tvMenzhenHospital = null;
        target.tvMenzhenAddress = null;
        target.tvHospitalPhone = null;

        target.ivDoctorAvatar = null;
        target.tvDoctorName = null;
        target.tvDoctorGrade = null;
        target.tvDoctorHospital = null;

        target.tvPatientInfo = null;
        target.tvPatientDisease = null;
        target.tvPatientPhone = null;
        target.tvBingliDetail = null;
        target.tvPatientPhoneModify = null;

        target.tvPayInfoNumber = null;
        target.tvPayInfoCommitTime = null;

        target.patientDescLL = null;
        target.patientPicLL = null;
        target.jiuzhendizhiLl = null;
        target.yiyuandianhuaLl = null;
        target.tvPatientDiseaseDesc = null;
        target.xGridView = null;
        target.guahaofeiTv = null;

        target.llPatientInfo = null;
        target.jiuzhenyiyuan_ll = null;

    }
}
