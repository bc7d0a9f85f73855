/*
 * Looks up each of the row's ten views by id in the given source and assigns it, cast to its field
 * type, to the matching public field of a RankSectionItem. inject binds the views and reset clears
 * them.
 */
package com.selvotec.ptt.doctorbrand.servicestar.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class RankSectionItem$$ViewInjector {
  /**
   * ButterKnife.inject in RankSectionItem.init reaches this method; findRequiredView fails when an
   * id is absent from the layout, and the quoted field name labels that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.servicestar.item.RankSectionItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'doctorHead'");
    target.doctorHead = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'doctorGrade'");
    target.doctorGrade = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_hospital, "field 'doctorHospital'");
    target.doctorHospital = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_experience_detials, "field 'mFlowLayout'");
    target.mFlowLayout = (com.selvotec.ptt.base.components.flowlayout.FlowLayout) view;
    view = finder.findRequiredView(source, R.id.iv_case_ok, "field 'doctorCase'");
    target.doctorCase = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_book_ok, "field 'doctorBook'");
    target.doctorBook = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.flow_layout_doctor_patient, "field 'doctorPatient'");
    target.doctorPatient = (com.selvotec.ptt.base.components.flowlayout.FlowLayout) view;
    view = finder.findRequiredView(source, R.id.rl_online_phone, "field 'btnOnlinePhone'");
    target.btnOnlinePhone = view;
    view = finder.findRequiredView(source, R.id.tv_isOpenClinic, "field 'mTvOpenClinic'");
    target.mTvOpenClinic = (android.widget.TextView) view;
  }

  /**
   * Nulls every field that inject assigned, so the item no longer holds the row's views.
   */
  public static void reset(com.selvotec.ptt.doctorbrand.servicestar.item.RankSectionItem target) {
    target.doctorHead = null;
    target.doctorName = null;
    target.doctorGrade = null;
    target.doctorHospital = null;
    target.mFlowLayout = null;
    target.doctorCase = null;
    target.doctorBook = null;
    target.doctorPatient = null;
    target.btnOnlinePhone = null;
    target.mTvOpenClinic = null;
  }
}
