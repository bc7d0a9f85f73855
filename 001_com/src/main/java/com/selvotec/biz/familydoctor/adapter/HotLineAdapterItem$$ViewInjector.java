/*
 * Looks up each view of a HotLineAdapterItem row by id, assigns it to the item's matching field,
 * and can clear those fields again. ButterKnife.inject(this, contentView) in
 * HotLineAdapterItem.init reaches inject through this class's $$ViewInjector name. That is why the
 * target fields are package-private rather than private.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HotLineAdapterItem$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.adapter.HotLineAdapterItem target, Object source)
    {
        View view;
        // findRequiredView fails with an error naming the quoted field when an id is missing from
        // the row layout, so all twelve views must exist. Each result is cast to the declared
        // field type, so a view of another class throws ClassCastException.
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
        target.ivDoctorHead = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'ivDoctorHeadTemp'");
        target.ivDoctorHeadTemp = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctorName'");
        target.tv_doctorName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
        target.tvHospitalName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_submit_time, "field 'tvSubmitTime'");
        target.tvSubmitTime = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
        target.tvCost = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_re_booking, "field 'tvRebooking'");
        target.tvRebooking = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
        target.tvPay = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.llItem = (android.widget.LinearLayout) view;
    }

    /**
     * Sets all twelve injected fields back to null. After this, bindData and the click listeners
     * cannot use the views until inject runs again.
     */
    public static void reset(com.selvotec.biz.familydoctor.adapter.HotLineAdapterItem target)
    {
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
    }
}
