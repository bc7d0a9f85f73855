/*
 * Binds the views of a PayOrderListItem row and releases them again. inject looks up each of the
 * 13 widgets by layout id through the ButterKnife finder, casts it to the field's type and assigns
 * it to the target. reset sets the same 13 fields back to null. The target's init calls inject on
 * the row view, and its bindData expects every field to be set before it runs.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class PayOrderListItem$$ViewInjector {
    /**
     * findRequiredView fails with an error that quotes the given field description when the id is
     * absent from source. Each cast must match the widget class in the layout, or a
     * ClassCastException is thrown. Adding an injected field means adding both a lookup here and a
     * line in reset.
     */
    public static void inject(ButterKnife.Finder finder, final PayOrderListItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
        target.iv_doctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
        target.iv_doctorHeadTemp = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctorName'");
        target.tv_doctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospitalName'");
        target.tv_hospitalName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tv_patientName'");
        target.tv_patientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tv_commitTime'");
        target.tv_commitTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tel_consultation_activity_mark, "field 'tvTelConsultationActivityMark'");
        target.tvTelConsultationActivityMark = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_Regular_meals, "field 'tv_Regular_meals'");
        target.tv_Regular_meals = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_meals_price, "field 'tv_meals_price'");
        target.tv_meals_price = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_supply, "field 'btn_supply'");
        target.btn_supply = (Button) view;
        view = finder.findRequiredView(source, R.id.rl_button, "field 'rl_button'");
        target.rl_button = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.btn_apply_refund, "field 'btnApplyRefund'");
        target.btnApplyRefund = (Button) view;
    }

    /**
     * Drops each view reference, so the target no longer holds the row's views, and a later
     * bindData would fail until inject runs again.
     */
    public static void reset(PayOrderListItem target) {
        target.iv_doctorHead = null;
        target.iv_doctorHeadTemp = null;
        target.tv_doctorName = null;
        target.tv_hospitalName = null;
        target.tv_status = null;
        target.tv_patientName = null;
        target.tv_commitTime = null;
        target.tvTelConsultationActivityMark = null;
        target.tv_Regular_meals = null;
        target.tv_meals_price = null;
        target.btn_supply = null;
        target.rl_button = null;
        target.btnApplyRefund = null;
    }
}
