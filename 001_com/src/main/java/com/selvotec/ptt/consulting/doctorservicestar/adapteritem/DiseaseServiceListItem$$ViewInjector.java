/*
 * Wires each view field of DiseaseServiceListItem to its view in an inflated row, and clears those
 * fields again. inject looks up each resource id through the ButterKnife Finder and casts the view
 * to the field's declared type; reset sets the same eleven fields back to null. The Finder treats
 * every id here as required, so a row layout missing any one of them fails at inject time with a
 * message naming the field, rather than leaving a null field.
 */
package com.selvotec.ptt.consulting.doctorservicestar.adapteritem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class DiseaseServiceListItem$$ViewInjector {
	/**
	 * source is the row's root view or holder the Finder searches in; target is the item whose
	 * package-private fields are assigned, one lookup per field in declaration order.
	 */
	public static void inject(ButterKnife.Finder finder, DiseaseServiceListItem target, Object source) {
		View view;
		// The third argument only describes the field for the Finder's error message when the id
		// cannot be found.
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
		target.mRlOnlinePhone = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_patient_count_disease_title, "field 'mTvPatientCountDiseaseTitle'");
		target.mTvPatientCountDiseaseTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_count_disease, "field 'mTvPatientCountDisease'");
		target.mTvPatientCountDisease = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_count_total, "field 'mTvPatientCountTotal'");
		target.mTvPatientCountTotal = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_count_reply, "field 'mTvPatientCountReply'");
		target.mTvPatientCountReply = (TextView) view;
	}

	/**
	 * Nulls every field assigned by inject so the item holds no references to views of a row it no
	 * longer binds; after this, bindData on the target would hit null views.
	 */
	public static void reset(DiseaseServiceListItem target) {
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
	}
}
