/*
 * Binds the twelve views of a RankDiseaseItem row: inject looks each one up by id in source and
 * stores it in the matching field, and reset sets all twelve fields back to null.
 */
package com.selvotec.ptt.doctorbrand.servicestar.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class RankDiseaseItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RankDiseaseItem target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain each of these ids; the quoted text
    // names the field in the finder's message, and the cast assumes the view type used in the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mIvDoctorHead'");
    target.mIvDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
    target.mTvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_case_ok, "field 'mIvCaseOk'");
    target.mIvCaseOk = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_book_ok, "field 'mIvBookOk'");
    target.mIvBookOk = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'mTvDoctorFullGrade'");
    target.mTvDoctorFullGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'mTvDoctorHospital'");
    target.mTvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_online_phone, "field 'mRlOnlinePhone'");
    // The phone button is stored as a RelativeLayout, so that id must be a RelativeLayout or a
    // subclass of it in the layout.
    target.mRlOnlinePhone = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_patient_count_disease_title, "field 'mTvPatientCountDiseaseTitle'");
    target.mTvPatientCountDiseaseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_count_disease, "field 'mTvPatientCountDisease'");
    target.mTvPatientCountDisease = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_count_total, "field 'mTvPatientCountTotal'");
    target.mTvPatientCountTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_count_reply, "field 'mTvPatientCountReply'");
    target.mTvPatientCountReply = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_isOpenClinic, "field 'mTvOpenClinic'");
    target.mTvOpenClinic = (TextView) view;
  }

  public static void reset(RankDiseaseItem target) {
    // Clears every field so the item no longer holds the row's views.
    target.mIvDoctorHead = null;
    target.mTvDoctorName = null;
    target.mIvCaseOk = null;
    target.mIvBookOk = null;
    target.mTvDoctorFullGrade = null;
    target.mTvDoctorHospital = null;
    target.mRlOnlinePhone = null;
    target.mTvPatientCountDiseaseTitle = null;
    target.mTvPatientCountDisease = null;
    target.mTvPatientCountTotal = null;
    target.mTvPatientCountReply = null;
    target.mTvOpenClinic = null;
  }
}
