/*
 * Binds the twelve views of one doctor search-result row into IntentionSearchDoctorListItem, and
 * releases them again. The views cover the portrait, name, grade, hospital text, specialty text,
 * two satisfaction percentages with their rating bars, a rank icon, and a comment title/value
 * pair. Each view is found by layout id in the source, then cast to the field's declared type.
 * reset nulls every one of these fields.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class IntentionSearchDoctorListItem$$ViewInjector {
  /**
   * Every lookup is required, so the layout must contain all twelve ids. The quoted text names the
   * field in the failure message if one is missing.
   */
  public static void inject(ButterKnife.Finder finder, final IntentionSearchDoctorListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mydoctor_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvGrade'");
    target.mTvGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'mTvHospitalInfo'");
    target.mTvHospitalInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_skilled_content, "field 'tvDoctorCommentContent'");
    target.tvDoctorCommentContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_percent, "field 'attitudePercent'");
    target.attitudePercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_effect_percent, "field 'effectPercent'");
    target.effectPercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_rank_show, "field 'mIvRankShow'");
    target.mIvRankShow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_recommend_hot_title, "field 'tvRecommendHotTitle'");
    target.tvRecommendHotTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recommend_hot_value, "field 'tvRecommendHotValue'");
    target.tvRecommendHotValue = (TextView) view;
    // The two RatingBar lookups come last. Their casts fail if the layout puts another widget type
    // under these ids.
    view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'rbRatingbarEffect'");
    target.rbRatingbarEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'rbRatingbarAttitude'");
    target.rbRatingbarAttitude = (RatingBar) view;
  }

  /**
   * Nulls all twelve view fields set by inject, in the same order.
   */
  public static void reset(IntentionSearchDoctorListItem target) {
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvGrade = null;
    target.mTvHospitalInfo = null;
    target.tvDoctorCommentContent = null;
    target.attitudePercent = null;
    target.effectPercent = null;
    target.mIvRankShow = null;
    target.tvRecommendHotTitle = null;
    target.tvRecommendHotValue = null;
    target.rbRatingbarEffect = null;
    target.rbRatingbarAttitude = null;
  }
}
