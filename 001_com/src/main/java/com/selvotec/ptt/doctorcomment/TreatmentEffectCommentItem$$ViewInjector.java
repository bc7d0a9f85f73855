/*
 * Binds each view of a treatment-effect row into its field on TreatmentEffectCommentItem, and
 * clears those fields again. ButterKnife.inject in TreatmentEffectCommentItem.init reaches inject,
 * which fills all eighteen fields in turn.
 */
package com.selvotec.ptt.doctorcomment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TreatmentEffectCommentItem$$ViewInjector
{
    public TreatmentEffectCommentItem$$ViewInjector()
    {
    }

    /**
     * Each step looks up one id in source through finder and casts the found view to the field's
     * declared type. The id's view in the row layout must therefore have that type: RelativeLayout
     * for ratingbar and effect_ratingbar, RatingBar for the two rb_ ids, RoundImageView for the
     * head and TextView for the rest. The quoted field name serves only as the description passed
     * to findRequiredView, which fails when the id is not found.
     */
    public static void inject(ButterKnife.Finder finder, TreatmentEffectCommentItem target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
        target.ivDoctorHead = (RoundImageView)view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'tvDoctorFullGrade'");
        target.tvDoctorFullGrade = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
        target.tvDoctorHospital = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_two_year_vote, "field 'tvTwoYearVote'");
        target.tvTwoYearVote = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_all_vote, "field 'tvAllVote'");
        target.tvAllVote = (TextView)view;
        view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
        target.ratingbar = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.effect_ratingbar, "field 'effectRatingbar'");
        target.effectRatingbar = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.rb_effect_ratingbar_doctor, "field 'rbEffectRatingbarDoctor'");
        target.rbEffectRatingbarDoctor = (RatingBar)view;
        view = finder.findRequiredView(source, R.id.tv_effect_ratingbar_value, "field 'tvEffectRatingbarValue'");
        target.tvEffectRatingbarValue = (TextView)view;
        view = finder.findRequiredView(source, R.id.rb_ratingbar_doctor, "field 'rbRatingbarDoctor'");
        target.rbRatingbarDoctor = (RatingBar)view;
        view = finder.findRequiredView(source, R.id.tv_ratingbar_value, "field 'tvRatingbarValue'");
        target.tvRatingbarValue = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient, "field 'tvPatient'");
        target.tvPatient = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_visit_date, "field 'tvVisitDate'");
        target.tvVisitDate = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_go_comment, "field 'tvGoComment'");
        target.tvGoComment = (TextView)view;
        view = finder.findRequiredView(source, R.id.no_effect, "field 'noEffect'");
        target.noEffect = (TextView)view;
        view = finder.findRequiredView(source, R.id.no_attitude, "field 'noAttitude'");
        target.noAttitude = (TextView)view;
    }

    /**
     * Sets all eighteen fields that inject assigns back to null, covering the same list of fields
     * in the same order.
     */
    public static void reset(TreatmentEffectCommentItem target)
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
