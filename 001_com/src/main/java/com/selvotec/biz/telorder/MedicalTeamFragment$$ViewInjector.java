/*
 * Binds the four header text views of MedicalTeamFragment. inject looks up each required id in the
 * given source, stores the view in the matching field and fails with the field description when an
 * id is missing. reset sets all four fields back to null; no click handlers are wired here.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MedicalTeamFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.MedicalTeamFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'");
    target.tvHospitalLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_experience, "field 'tvDoctorExperience'");
    target.tvDoctorExperience = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_selvotec_auth, "field 'tvSelvotecAuth'");
    target.tvSelvotecAuth = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
    target.tvServiceTime = (TextView) view;
  }

  public static void reset(com.selvotec.biz.telorder.MedicalTeamFragment target) {
    target.tvHospitalLevel = null;
    target.tvDoctorExperience = null;
    target.tvSelvotecAuth = null;
    target.tvServiceTime = null;
  }
}
