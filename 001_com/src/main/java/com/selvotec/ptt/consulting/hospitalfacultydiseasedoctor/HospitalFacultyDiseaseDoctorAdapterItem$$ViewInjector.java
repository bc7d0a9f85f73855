/*
 * Wires the three view fields of HospitalFacultyDiseaseDoctorAdapterItem to views in its layout:
 * inject looks each one up by id through the Finder and casts it to the field's type, and reset
 * sets all three back to null.
 */
package com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class HospitalFacultyDiseaseDoctorAdapterItem$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails here with the quoted field name instead of
   * leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor.HospitalFacultyDiseaseDoctorAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
    target.iv_doctorHead = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
    target.iv_doctorHeadTemp = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.doctor_service_tag, "field 'serviceTag'");
    target.serviceTag = (android.widget.ImageView) view;
  }

  public static void reset(com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor.HospitalFacultyDiseaseDoctorAdapterItem target) {
    target.iv_doctorHead = null;
    target.iv_doctorHeadTemp = null;
    target.serviceTag = null;
  }
}
