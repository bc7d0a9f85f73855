/*
 * Binds the views of DoctorServicesFragment's content layout to its package-visible fields, wires
 * two click handlers, and later clears those fields again. inject looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on target. reset nulls the
 * same fields. The fragment calls inject from onCreate and reset from onDestroyView, both through
 * ButterKnife.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.present.view.CircleImageView;

public class DoctorServicesFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails if the id is absent from source, and its description string
   * names the field or method in that failure. A cast fails if the layout gives the id a different
   * view type.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorServicesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_doctor_head, "field 'cvDoctorHead'");
    target.cvDoctorHead = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_choice_title, "field 'tvChoiceTitle'");
    target.tvChoiceTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_evaluate_count, "field 'tvPatientEvaluateCount'");
    target.tvPatientEvaluateCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_percent, "field 'tvAttitudePercent'");
    target.tvAttitudePercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_attitude_module, "field 'llAttitudeModule'");
    target.llAttitudeModule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_effect_percent, "field 'tvEffectPercent'");
    target.tvEffectPercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_effect_module, "field 'llEffectModule'");
    target.llEffectModule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_evaluation_module, "field 'rlEvaluationModule'");
    target.rlEvaluationModule = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_services, "field 'rl_services'");
    target.rl_services = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_account_charge, "field 'tvAccountCharge'");
    target.tvAccountCharge = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_services, "field 'lv_services'");
    target.lv_services = (XListView) view;
    // btn_ok gets both a field and a click binding, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onSubmit'");
    target.btn_ok = (Button) view;
    // DebouncingOnClickListener drops rapid repeat taps, so they are not all passed on to
    // onSubmit.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.diver, "field 'divider'");
    // divider is kept as a plain View, so no cast is needed.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.rl_effect_attitude_module, "field 'rlEffectAttitudeModule'");
    target.rlEffectAttitudeModule = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.sv_doctor_infos, "field 'sv_doctor_infos'");
    target.sv_doctor_infos = (ScrollView) view;
    // btn_close is bound only to onClose and stored in no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClose();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on the views. Fragment code
   * that touches these fields after reset finds null.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorServicesFragment target) {
    target.cvDoctorHead = null;
    target.tvDoctorName = null;
    target.tvChoiceTitle = null;
    target.tvPatientEvaluateCount = null;
    target.tvAttitudePercent = null;
    target.llAttitudeModule = null;
    target.tvEffectPercent = null;
    target.llEffectModule = null;
    target.rlEvaluationModule = null;
    target.rl_services = null;
    target.tvAccountCharge = null;
    target.lv_services = null;
    target.btn_ok = null;
    target.divider = null;
    target.rlEffectAttitudeModule = null;
    target.sv_doctor_infos = null;
  }
}
