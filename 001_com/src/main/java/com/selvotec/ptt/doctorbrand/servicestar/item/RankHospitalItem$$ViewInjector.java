/*
 * Finds each view that RankHospitalItem needs in a row layout, by resource id, and stores it in
 * the matching field of the item; reset clears those fields again. The fields cover the doctor
 * head image, name, grade, hospital, the two flow layouts, the two badge images, the phone button
 * and the open-clinic label. btnOnlinePhone is kept as a plain View, while every other view is
 * cast to its declared widget type.
 */
package com.selvotec.ptt.doctorbrand.servicestar.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class RankHospitalItem$$ViewInjector {
  /**
   * ButterKnife.inject in RankHospitalItem.init leads here; findRequiredView fails when an id is
   * missing, and a wrong widget type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final RankHospitalItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'doctorHead'");
    target.doctorHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'doctorGrade'");
    target.doctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'doctorHospital'");
    target.doctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_experience_detials, "field 'mFlowLayout'");
    target.mFlowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.iv_case_ok, "field 'doctorCase'");
    target.doctorCase = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_book_ok, "field 'doctorBook'");
    target.doctorBook = (ImageView) view;
    view = finder.findRequiredView(source, R.id.flow_layout_doctor_patient, "field 'doctorPatient'");
    target.doctorPatient = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.rl_online_phone, "field 'btnOnlinePhone'");
    target.btnOnlinePhone = view;
    view = finder.findRequiredView(source, R.id.tv_isOpenClinic, "field 'mOpenClinic'");
    target.mOpenClinic = (TextView) view;
  }

  /**
   * Nulls all ten fields set by inject, so the item keeps no references to views after release.
   */
  public static void reset(RankHospitalItem target) {
    target.doctorHead = null;
    target.doctorName = null;
    target.doctorGrade = null;
    target.doctorHospital = null;
    target.mFlowLayout = null;
    target.doctorCase = null;
    target.doctorBook = null;
    target.doctorPatient = null;
    target.btnOnlinePhone = null;
    target.mOpenClinic = null;
  }
}
