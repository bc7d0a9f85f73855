/*
 * Binds a HotlineFragment's layout views to its fields and sends clicks from three views to its
 * single onClick handler. inject looks up twelve views, stores them in fields and attaches
 * listeners, and reset clears those same twelve fields. HotlineFragment.init runs the binding
 * through ButterKnife.inject, and onDestroyView runs the reset through ButterKnife.reset.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HotlineFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id in source fails at once. The quoted
   * description names the field or method that needed the view, for that failure's message.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.HotlineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_hotline, "field 'rlHotline'");
    target.rlHotline = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_subject, "field 'ivSubject'");
    target.ivSubject = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'");
    target.tvHospitalLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_strength, "field 'tvHospitalStrength'");
    target.tvHospitalStrength = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_selvotec_auth, "field 'tvSelvotecAuth'");
    target.tvSelvotecAuth = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back_in_time, "field 'tvBackInTime'");
    target.tvBackInTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_professional_team, "field 'tvProfessionalTeam'");
    target.tvProfessionalTeam = (TextView) view;
    // This view is both stored in a field and wired to onClick, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_contact_doctor, "field 'btnContactDoctor' and method 'onClick'");
    target.btnContactDoctor = (Button) view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap cannot,
    // for example, start the consultation screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge'");
    target.tvCharge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expert_team, "field 'tvExpertTeam'");
    target.tvExpertTeam = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_number, "field 'tvDoctorNumber'");
    target.tvDoctorNumber = (TextView) view;
    // The assistant link and the expert-team row are never stored. They only forward clicks, and
    // onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_contact_doctor_assistant, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_expert_team, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the twelve stored fields are nulled. The listeners stay on the views, which are dropped
   * with the view tree anyway.
   */
  public static void reset(com.selvotec.biz.telorder.HotlineFragment target) {
    target.rlHotline = null;
    target.ivSubject = null;
    target.tvHospitalLevel = null;
    target.tvHospitalStrength = null;
    target.tvSelvotecAuth = null;
    target.tvBackInTime = null;
    target.tvProfessionalTeam = null;
    target.btnContactDoctor = null;
    target.tvCharge = null;
    target.tvDuration = null;
    target.tvExpertTeam = null;
    target.tvDoctorNumber = null;
  }
}
