/*
 * Binds the views of BookingDetailV1Activity's layout to that activity's fields and wires one
 * click handler. inject asks the ButterKnife Finder for each view by resource id in source, casts
 * it to the field's declared type and stores it on target. It then attaches a debounced listener
 * to the customer-service view that calls target.CustomerServiceClick. reset sets back to null
 * every view field that inject assigned and leaves the click listener on the view.
 */
package com.selvotec.prehospital.booking.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.libs.widgets.RoundImageView;

public class BookingDetailV1Activity$$ViewInjector {
    /**
     * The activity calls ButterKnife.inject(this), so source is the activity itself and every
     * lookup searches its content views. findRequiredView fails when no view with the id exists,
     * and the description string names the field or method in that error. A missing id therefore
     * stops injection instead of leaving a null field.
     */
    public static void inject(ButterKnife.Finder finder, final BookingDetailV1Activity target, Object source) {
        View view;
        // Each cast must match the widget class the layout declares at that id; any other type
        // throws ClassCastException here.
        view = finder.findRequiredView(source, R.id.rl_order_progress_info, "field 'rlOrderProgressInfo'");
        target.rlOrderProgressInfo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_order_progress_info, "field 'llOrderProgressInfo'");
        target.llOrderProgressInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_menzhen_info, "field 'llMenzhenInfo'");
        target.llMenzhenInfo = (LinearLayout) view;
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
        view = finder.findRequiredView(source, R.id.tv_menzhen_address_title, "field 'tvMenzhenAddressTitle'");
        target.tvMenzhenAddressTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_menzhen_address, "field 'tvMenzhenAddress'");
        target.tvMenzhenAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.doctor_name_title, "field 'tvDoctorNameTitle'");
        target.tvDoctorNameTitle = (TextView) view;
        // The avatar field is typed RoundImageView, so the layout must declare that widget class
        // at iv_doctor_avatar.
        view = finder.findRequiredView(source, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar'");
        target.ivDoctorAvatar = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
        target.tvDoctorGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
        target.tvDoctorHospital = (TextView) view;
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
        view = finder.findRequiredView(source, R.id.tv_patient_phone_title, "field 'tvPatientPhoneTitle'");
        target.tvPatientPhoneTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_phone, "field 'tvPatientPhone'");
        target.tvPatientPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bingli_detail, "field 'tvBingliDetail'");
        target.tvBingliDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_phone_modify, "field 'tvPatientPhoneModify'");
        target.tvPatientPhoneModify = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_info_hint, "field 'tvPayInfoHint'");
        target.tvPayInfoHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_info_number, "field 'tvPayInfoNumber'");
        target.tvPayInfoNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_info_commit_time, "field 'tvPayInfoCommitTime'");
        target.tvPayInfoCommitTime = (TextView) view;
        // This view is not kept in a field; it is looked up only to receive the click listener,
        // which is why its description names a method.
        view = finder.findRequiredView(source, R.id.tv_customer_service, "method 'CustomerServiceClick'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after an
        // accepted one, so rapid taps reach doClick once. CustomerServiceClick adds its own
        // ClickUtils.isFastClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CustomerServiceClick();
            }
        });
    }

    /**
     * After this, any code that reads these view fields on the activity gets null. The views
     * themselves and their listeners are not touched.
     */
    public static void reset(BookingDetailV1Activity target) {
        target.rlOrderProgressInfo = null;
        target.llOrderProgressInfo = null;
        target.llMenzhenInfo = null;
        target.tvMenzhenTitle = null;
        target.tvMenzhenFacultyTitle = null;
        target.tvMenzhenFaculty = null;
        target.tvMenzhenTimeTitle = null;
        target.tvMenzhenTime = null;
        target.tvMenzhenAddressTitle = null;
        target.tvMenzhenAddress = null;
        target.tvDoctorNameTitle = null;
        target.ivDoctorAvatar = null;
        target.tvDoctorName = null;
        target.tvDoctorGrade = null;
        target.tvDoctorHospital = null;
        target.tvPatientTitle = null;
        target.tvPatientInfoTitle = null;
        target.tvPatientInfo = null;
        target.tvPatientDiseaseTitle = null;
        target.tvPatientDisease = null;
        target.tvPatientPhoneTitle = null;
        target.tvPatientPhone = null;
        target.tvBingliDetail = null;
        target.tvPatientPhoneModify = null;
        target.tvPayInfoHint = null;
        target.tvPayInfoNumber = null;
        target.tvPayInfoCommitTime = null;
    }
}
