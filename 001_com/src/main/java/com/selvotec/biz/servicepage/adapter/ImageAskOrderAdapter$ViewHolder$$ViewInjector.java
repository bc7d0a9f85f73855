/*
 * Binds each view field of ImageAskOrderAdapter.ViewHolder to a child of the row view by looking
 * up its id through the ButterKnife finder, and clears the same fields again. ButterKnife.inject,
 * called in the holder's constructor, reaches inject here, which fills all fifteen references
 * before the adapter touches them. reset nulls those same fifteen references so the holder stops
 * pointing at the row's views.
 */
package com.selvotec.biz.servicepage.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class ImageAskOrderAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView, so a missing id makes the finder fail with the
     * quoted field description instead of leaving the field null. Each result is then cast to the
     * field's declared type, so a view of another class in the layout throws ClassCastException
     * here rather than later in getView.
     */
    public static void inject(ButterKnife.Finder finder, final ImageAskOrderAdapter.ViewHolder target, Object source)
    {
        // One local is reused for every lookup; each value is only held until it has been cast and
        // stored on the target.
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
        target.iv_doctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
        target.iv_doctorHeadTemp = (RoundImageView) view;
        view = finder.findRequiredView(source, 2131302823, "field 'tv_doctorName'");
        target.tv_doctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospitalName'");
        target.tv_hospitalName = (TextView) view;
        view = finder.findRequiredView(source, 2131303931, "field 'tv_status'");
        target.tv_status = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tv_patientName'");
        target.tv_patientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tv_commitTime'");
        target.tv_commitTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tel_consultation_activity_mark, "field 'tvTelConsultationActivityMark'");
        target.tvTelConsultationActivityMark = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_payment, "field 'btn_payment'");
        target.btn_payment = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_supply, "field 'btn_supply'");
        target.btn_supply = (Button) view;
        view = finder.findRequiredView(source, R.id.rl_button, "field 'rl_button'");
        target.rl_button = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
        target.tv_pay_price = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_title_consult, "field 'rl_title_consult'");
        target.rl_title_consult = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title_consult_label, "field 'tv_title_consult_label'");
        target.tv_title_consult_label = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_unread_reply, "field 'iv_unread_reply'");
        target.iv_unread_reply = (ImageView) view;
    }

    /**
     * Undoes inject field by field, in the same order, so the holder drops every reference it was
     * given. inject must run again before getView can use the holder.
     */
    public static void reset(ImageAskOrderAdapter.ViewHolder target)
    {
        target.iv_doctorHead = null;
        target.iv_doctorHeadTemp = null;
        target.tv_doctorName = null;
        target.tv_hospitalName = null;
        target.tv_status = null;
        target.tv_patientName = null;
        target.tv_commitTime = null;
        target.tvTelConsultationActivityMark = null;
        target.btn_payment = null;
        target.btn_supply = null;
        target.rl_button = null;
        target.tv_pay_price = null;
        target.rl_title_consult = null;
        target.tv_title_consult_label = null;
        target.iv_unread_reply = null;
    }
}
