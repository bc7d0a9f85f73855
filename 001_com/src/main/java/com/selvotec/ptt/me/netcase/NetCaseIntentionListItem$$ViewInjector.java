/*
 * Binds the fifteen view fields of NetCaseIntentionListItem to views found by id in a layout
 * source, and clears them again. inject has to run before the item touches any of those fields,
 * and reset drops the references so the views can be released.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class NetCaseIntentionListItem$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with an error naming the quoted field if the id
   * is not in source. The result is then cast to the field's declared type, so a view of another
   * class throws ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final NetCaseIntentionListItem target, Object source) {
    View view;
    // source is the content view that the item's init passes through ButterKnife.inject.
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
   * Sets every field that inject assigns back to null. The item must be injected again before
   * bindData runs, because bindData uses these fields without null checks.
   */
  public static void reset(NetCaseIntentionListItem target) {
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
