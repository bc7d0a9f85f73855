/*
 * Binds the views of a TreatmentEffectItem row to its fields and clears them again. inject looks
 * up each required view by resource id in source through the ButterKnife Finder and casts it to
 * the field's declared type. reset sets the same eighteen fields back to null.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TreatmentEffectItem$$ViewInjector
{
	/**
	 * Called with the row's inflated view as source. findRequiredView throws when an id is absent
	 * from the layout, and the quoted string names the field in that error. One local view is
	 * reused for every lookup, so each cast applies only to the result just fetched.
	 */
	public static void inject(ButterKnife.Finder finder, final TreatmentEffectItem target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
		target.ivDoctorHead = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
		target.tvDoctorName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'tvDoctorFullGrade'");
		target.tvDoctorFullGrade = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
		target.tvDoctorHospital = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
		target.tvStatus = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_two_year_vote, "field 'tvTwoYearVote'");
		target.tvTwoYearVote = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_all_vote, "field 'tvAllVote'");
		target.tvAllVote = (TextView) view;
		// The ratingbar and effect_ratingbar ids are cast to RelativeLayout containers, not
		// RatingBar; the actual rating widgets come from the rb_ ids below.
		view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
		target.ratingbar = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.effect_ratingbar, "field 'effectRatingbar'");
		target.effectRatingbar = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.rb_effect_ratingbar_doctor, "field 'rbEffectRatingbarDoctor'");
		target.rbEffectRatingbarDoctor = (RatingBar) view;
		view = finder.findRequiredView(source, R.id.tv_effect_ratingbar_value, "field 'tvEffectRatingbarValue'");
		target.tvEffectRatingbarValue = (TextView) view;
		view = finder.findRequiredView(source, R.id.rb_ratingbar_doctor, "field 'rbRatingbarDoctor'");
		target.rbRatingbarDoctor = (RatingBar) view;
		view = finder.findRequiredView(source, R.id.tv_ratingbar_value, "field 'tvRatingbarValue'");
		target.tvRatingbarValue = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient, "field 'tvPatient'");
		target.tvPatient = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_visit_date, "field 'tvVisitDate'");
		target.tvVisitDate = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_go_comment, "field 'tvGoComment'");
		target.tvGoComment = (TextView) view;
		view = finder.findRequiredView(source, R.id.no_effect, "field 'noEffect'");
		target.noEffect = (TextView) view;
		view = finder.findRequiredView(source, R.id.no_attitude, "field 'noAttitude'");
		target.noAttitude = (TextView) view;
	}

	/**
	 * Drops every view reference that inject set, so the target no longer holds the old row's
	 * views; any bind on the target after this would dereference null fields.
	 */
	public static void reset(TreatmentEffectItem target)
	{
		target.ivDoctorHead = null;
		target.tvDoctorName = null;
		target.tvDoctorFullGrade = null;
		target.tvDoctorHospital = null;
		target.tvStatus = null;
		target.tvTwoYearVote = null;
		target.tvAllVote = null;
		target.ratingbar = null;
		target.effectRatingbar = null;
		target.rbEffectRatingbarDoctor = null;
		target.tvEffectRatingbarValue = null;
		target.rbRatingbarDoctor = null;
		target.tvRatingbarValue = null;
		target.tvPatient = null;
		target.tvVisitDate = null;
		target.tvGoComment = null;
		target.noEffect = null;
		target.noAttitude = null;
	}
}
