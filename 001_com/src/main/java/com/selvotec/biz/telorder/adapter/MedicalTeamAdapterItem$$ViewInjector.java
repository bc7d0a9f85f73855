/*
 * Binds the view fields of MedicalTeamAdapterItem to views found inside a source object, and
 * clears them again. ButterKnife.inject in MedicalTeamAdapterItem.init reaches inject with the row
 * view. Each lookup uses the same resource id as the matching @InjectView annotation on the field.
 * reset nulls the same eleven fields, so the item stops holding references to that row's views.
 */
package com.selvotec.biz.telorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class MedicalTeamAdapterItem$$ViewInjector {
  /**
   * Looks up each id through the finder and casts the result to the field's declared type, so a
   * view of another class fails with ClassCastException. The string passed with each id names the
   * field, so a missing view is reported by the field it was meant for.
   */
  public static void inject(ButterKnife.Finder finder, final MedicalTeamAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_hotline_doctor_head, "field 'ivHotlineDoctorHead'");
    target.ivHotlineDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_hospital_level, "field 'ivHospitalLevel'");
    target.ivHospitalLevel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_doctor_name, "field 'tvHotlineDoctorName'");
    target.tvHotlineDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_doctor_grade, "field 'tvHotlineDoctorGrade'");
    target.tvHotlineDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_doctor_hospital, "field 'tvHotlineDoctorHospital'");
    target.tvHotlineDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_voting_number, "field 'tvPatientVotingNumber'");
    target.tvPatientVotingNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_patient_number, "field 'tvServicePatientNumber'");
    target.tvServicePatientNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_curative_effect_satisfaction, "field 'tvCurativeEffectSatisfaction'");
    target.tvCurativeEffectSatisfaction = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_attitude_satisfaction, "field 'tvHotlineAttitudeSatisfaction'");
    target.tvHotlineAttitudeSatisfaction = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_curative_effect_satisfaction, "field 'rbCurativeEffectSatisfaction'");
    target.rbCurativeEffectSatisfaction = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.rb_hotline_attitude_satisfaction, "field 'rbHotlineAttitudeSatisfaction'");
    target.rbHotlineAttitudeSatisfaction = (RatingBar) view;
  }

  /**
   * Clears exactly the fields that inject assigns, in the same order. After this call, bindData
   * would throw NullPointerException on its first field access until inject runs again.
   */
  public static void reset(MedicalTeamAdapterItem target) {
    target.ivHotlineDoctorHead = null;
    target.ivHospitalLevel = null;
    target.tvHotlineDoctorName = null;
    target.tvHotlineDoctorGrade = null;
    target.tvHotlineDoctorHospital = null;
    target.tvPatientVotingNumber = null;
    target.tvServicePatientNumber = null;
    target.tvCurativeEffectSatisfaction = null;
    target.tvHotlineAttitudeSatisfaction = null;
    target.rbCurativeEffectSatisfaction = null;
    target.rbHotlineAttitudeSatisfaction = null;
  }
}
