/*
 * Connects NetCaseWaitReplyListItem's annotated fields to the views of its row layout: inject
 * looks up each view by id and casts it to the field's type, and reset clears the fields again.
 * ButterKnife.inject, called from the item's init, reaches inject.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class NetCaseWaitReplyListItem$$ViewInjector {
    /**
     * findRequiredView fails with the given field description when an id is absent from the row,
     * so every listed id must exist in the layout, and each cast must match the view type declared
     * there.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.netcase.NetCaseWaitReplyListItem target, Object source) {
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
        view = finder.findRequiredView(source, R.id.btn_supply, "field 'btn_supply'");
        target.btn_supply = (Button) view;
        view = finder.findRequiredView(source, R.id.rl_button, "field 'rl_button'");
        target.rl_button = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_tel_consultation_activity_mark, "field 'tvTelConsultationActivityMark'");
        target.tvTelConsultationActivityMark = (TextView) view;
    }

    /**
     * Nulls the same ten fields that inject set, dropping the item's references to the row's
     * views.
     */
    public static void reset(com.selvotec.ptt.me.netcase.NetCaseWaitReplyListItem target) {
        target.iv_doctorHead = null;
        target.iv_doctorHeadTemp = null;
        target.tv_doctorName = null;
        target.tv_hospitalName = null;
        target.tv_status = null;
        target.tv_patientName = null;
        target.tv_commitTime = null;
        target.btn_supply = null;
        target.rl_button = null;
        target.tvTelConsultationActivityMark = null;
    }
}
