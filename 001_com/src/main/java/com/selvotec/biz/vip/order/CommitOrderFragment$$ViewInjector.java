/*
 * Binds the view fields of CommitOrderFragment to the views of an inflated layout and clears them
 * again. inject looks up each view by resource ID through ButterKnife's Finder on the given
 * source, casts it to the field's declared type and stores it on the target, while reset sets the
 * same 19 fields back to null. inject must run before the fragment touches any of these fields,
 * and after reset they can no longer be used.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CommitOrderFragment$$ViewInjector {
  /**
   * Each lookup is required: a missing ID makes the Finder fail, and the quoted field description
   * tells which binding broke. A view of another class than the field's type makes the cast throw
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.CommitOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_patient, "field 'selectPatient'");
    target.selectPatient = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_patient_detail_info, "field 'rlPatientDetailInfo'");
    target.rlPatientDetailInfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.doctor_icon, "field 'ivDoctorIcon'");
    target.ivDoctorIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_position_and_grade, "field 'tvDoctorPositionAndGrade'");
    target.tvDoctorPositionAndGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_and_department, "field 'tvHospitalAndDepartment'");
    target.tvHospitalAndDepartment = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = (TextView) view;
    // The two LinearLayout bindings are containers: the fragment listens for clicks on llAgreeRule
    // and adds one inflated row per cancel rule to llCancelRule.
    view = finder.findRequiredView(source, R.id.agree_rule, "field 'llAgreeRule'");
    target.llAgreeRule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_price, "field 'tvPatPrice'");
    target.tvPatPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_cancel_rule, "field 'llCancelRule'");
    target.llCancelRule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.notice_1, "field 'tvNotice1'");
    target.tvNotice1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.notice_2, "field 'tvNotice2'");
    target.tvNotice2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.notice_3, "field 'tvNotice3'");
    target.tvNotice3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_agree_rule, "field 'ivAgreeRule'");
    target.ivAgreeRule = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_select_patient, "field 'tvSelectPatient'");
    target.tvSelectPatient = (TextView) view;
    view = finder.findRequiredView(source, R.id.patient_name_and_age, "field 'tvPatientNameAndAge'");
    target.tvPatientNameAndAge = (TextView) view;
    // edPatientTel is the only EditText binding, so the layout must hold an editable view under
    // patient_tel.
    view = finder.findRequiredView(source, R.id.patient_tel, "field 'edPatientTel'");
    target.edPatientTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = (TextView) view;
  }

  /**
   * Clears exactly the fields inject assigned, so the fragment stops holding references to the
   * views.
   */
  public static void reset(com.selvotec.biz.vip.order.CommitOrderFragment target) {
    target.selectPatient = null;
    target.rlPatientDetailInfo = null;
    target.ivDoctorIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorPositionAndGrade = null;
    target.tvHospitalAndDepartment = null;
    target.tvOrderTime = null;
    target.tvOrderPrice = null;
    target.llAgreeRule = null;
    target.tvPatPrice = null;
    target.llCancelRule = null;
    target.tvNotice1 = null;
    target.tvNotice2 = null;
    target.tvNotice3 = null;
    target.ivAgreeRule = null;
    target.tvSelectPatient = null;
    target.tvPatientNameAndAge = null;
    target.edPatientTel = null;
    target.tvDiseaseName = null;
  }
}
