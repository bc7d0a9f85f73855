/*
 * Binds the fourteen annotated view fields of TelIntentionAdapterItem from a layout source, and
 * clears them again. inject looks up each view id through the ButterKnife Finder, casts it to the
 * field's declared type and assigns it directly. That direct assignment is why those fields are
 * package-private and in the same package. reset sets the same fields back to null.
 */
package com.selvotec.ptt.me.telcase.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TelIntentionAdapterItem$$ViewInjector {
    /**
     * Each findRequiredView call fails if the id is absent from source, and its message uses the
     * quoted field description. So a layout missing any of these ids stops binding at that point.
     * Each cast must match the widget type in the layout, or a ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, final TelIntentionAdapterItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
        target.ivDoctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'ivDoctorHeadTemp'");
        target.ivDoctorHeadTemp = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctorName, "field 'tv_doctorName'");
        target.tv_doctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
        target.tvHospitalName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_submit_time, "field 'tvSubmitTime'");
        target.tvSubmitTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
        target.tvCost = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_re_booking, "field 'tvRebooking'");
        target.tvRebooking = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
        target.tvPay = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.llItem = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_seeRay, "field 'mIvSeeRay'");
        target.mIvSeeRay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_after, "field 'tvPayAfter'");
        target.tvPayAfter = (TextView) view;
    }

    /**
     * Mirrors inject field for field, so after it runs the item holds no view references until
     * inject runs again.
     */
    public static void reset(TelIntentionAdapterItem target) {
        target.ivDoctorHead = null;
        target.ivDoctorHeadTemp = null;
        target.tv_doctorName = null;
        target.tvHospitalName = null;
        target.tvStatus = null;
        target.tvPatientName = null;
        target.tvSubmitTime = null;
        target.tvCost = null;
        target.tvComment = null;
        target.tvRebooking = null;
        target.tvPay = null;
        target.llItem = null;
        target.mIvSeeRay = null;
        target.tvPayAfter = null;
    }
}
