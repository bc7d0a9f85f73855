/*
 * Binds each view field of a SearchResultItem to its view in a layout, and later clears those
 * bindings. inject looks up each id through the given ButterKnife Finder on the source view. It
 * casts the found view to the field's type and stores it on the target. reset sets the same fields
 * back to null. inject has to run before any code reads these fields, and after reset they all
 * read null until inject runs again.
 */
package com.selvotec.biz.privatehospital.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

/**
 * Holds only static methods. SearchResultItem.init reaches inject through ButterKnife.inject(this,
 * contentView), with the item as target and the row view as source.
 */
public class SearchResultItem$$ViewInjector
{
	/**
	 * All 25 lookups are required. findRequiredView fails with an error naming the quoted field
	 * when an id is absent from source, so a layout missing any of these ids cannot be bound. Each
	 * cast assumes the layout declares that id with a matching widget type; for example,
	 * iv_doctor_head must be a RoundImageView, and a different type ends in a ClassCastException.
	 */
	public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.search.SearchResultItem target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'mIvDoctorHeadTemp'");
		target.mIvDoctorHeadTemp = (RoundImageView) view;

		view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mIvDoctorHead'");
		target.mIvDoctorHead = (RoundImageView) view;

		view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
		target.mTvDoctorName = (TextView) view;

		view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'mTvDoctorGrade'");
		target.mTvDoctorGrade = (TextView) view;

		view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'mTvDoctorHospital'");
		target.mTvDoctorHospital = (TextView) view;

		view = finder.findRequiredView(source, R.id.tv_doctor_faculty, "field 'mTvDoctorFaculty'");
		target.mTvDoctorFaculty = (TextView) view;

		view = finder.findRequiredView(source, R.id.effect, "field 'mEffect'");
		target.mEffect = (TextView) view;

		view = finder.findRequiredView(source, R.id.ratingbar_effect, "field 'mRatingbarEffect'");
		target.mRatingbarEffect = (RatingBar) view;

		view = finder.findRequiredView(source, R.id.effect_percent, "field 'mEffectPercent'");
		target.mEffectPercent = (TextView) view;

		view = finder.findRequiredView(source, R.id.attitude, "field 'mAttitude'");
		target.mAttitude = (TextView) view;

		view = finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'mRatingbarAttitude'");
		target.mRatingbarAttitude = (RatingBar) view;

		view = finder.findRequiredView(source, R.id.attitude_percent, "field 'mAttitudePercent'");
		target.mAttitudePercent = (TextView) view;

		view = finder.findRequiredView(source, R.id.effect_and_attitude_container, "field 'mEffectAndAttitudeContainer'");
		target.mEffectAndAttitudeContainer = (LinearLayout) view;

		view = finder.findRequiredView(source, R.id.recommend_hot, "field 'mRecommendHot'");
		target.mRecommendHot = (TextView) view;

		view = finder.findRequiredView(source, R.id.doctor_mean_score, "field 'mDoctorMeanScore'");
		target.mDoctorMeanScore = (TextView) view;

		view = finder.findRequiredView(source, R.id.hot_or_recommend, "field 'mHotOrRecommend'");
		target.mHotOrRecommend = (ImageView) view;

		view = finder.findRequiredView(source, R.id.ll_recommend_hot, "field 'mLlRecommendHot'");
		target.mLlRecommendHot = (LinearLayout) view;

		view = finder.findRequiredView(source, R.id.specialize, "field 'mSpecialize'");
		target.mSpecialize = (TextView) view;

		view = finder.findRequiredView(source, R.id.specialize_contener, "field 'mSpecializeContener'");
		target.mSpecializeContener = (LinearLayout) view;

		view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'mDiseaseVoteList'");
		target.mDiseaseVoteList = (FlowLayout) view;

		view = finder.findRequiredView(source, R.id.spec_line, "field 'mSpecLine'");
		// mSpecLine is typed as plain View, so the found view is stored without a cast.
		target.mSpecLine = view;

		view = finder.findRequiredView(source, R.id.tv_can_order_time, "field 'mTvCanOrderTime'");
		target.mTvCanOrderTime = (TextView) view;

		view = finder.findRequiredView(source, R.id.tv_doctor_order_time, "field 'mTvDoctorOrderTime'");
		target.mTvDoctorOrderTime = (TextView) view;

		view = finder.findRequiredView(source, R.id.tv_order_place, "field 'mTvOrderPlace'");
		target.mTvOrderPlace = (TextView) view;

		view = finder.findRequiredView(source, R.id.ll_order_place, "field 'mLlOrderPlace'");
		target.mLlOrderPlace = (LinearLayout) view;
	}

	/**
	 * Clears every field that inject sets, in the same order, so the target no longer holds
	 * references to the views. The view tree itself is not touched, and any call on these fields
	 * after this point meets null.
	 */
	public static void reset(com.selvotec.biz.privatehospital.search.SearchResultItem target) {
		target.mIvDoctorHeadTemp = null;
		target.mIvDoctorHead = null;
		target.mTvDoctorName = null;
		target.mTvDoctorGrade = null;
		target.mTvDoctorHospital = null;
		target.mTvDoctorFaculty = null;
		target.mEffect = null;
		target.mRatingbarEffect = null;
		target.mEffectPercent = null;
		target.mAttitude = null;
		target.mRatingbarAttitude = null;
		target.mAttitudePercent = null;
		target.mEffectAndAttitudeContainer = null;
		target.mRecommendHot = null;
		target.mDoctorMeanScore = null;
		target.mHotOrRecommend = null;
		target.mLlRecommendHot = null;
		target.mSpecialize = null;
		target.mSpecializeContener = null;
		target.mDiseaseVoteList = null;
		target.mSpecLine = null;
		target.mTvCanOrderTime = null;
		target.mTvDoctorOrderTime = null;
		target.mTvOrderPlace = null;
		target.mLlOrderPlace = null;
	}
}
