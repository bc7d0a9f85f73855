/*
 * Copies view references from a row layout into the view fields of a SearchAllDocResultAdapterItem
 * and clears them again. inject looks up 26 ids one after another in the source, casts each found
 * view to its field's type and stores it; reset sets the same 26 fields back to null.
 * ButterKnife.inject, called from the item's init, reaches this class by its name, so inject has
 * to run before the item binds data, and any field read after reset is null.
 */
package com.selvotec.biz.yizhen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class SearchAllDocResultAdapterItem$$ViewInjector
{
    public SearchAllDocResultAdapterItem$$ViewInjector()
    {
    }

    /**
     * Each findRequiredView call fails, naming the field in its message, when the source has no
     * view with that id. The first missing id therefore stops the method and leaves the later
     * fields unset. Here the source is the row's content view passed to init.
     */
    public static void inject(ButterKnife.Finder finder, SearchAllDocResultAdapterItem target, Object source)
    {
        // The third argument only describes the field for that error message, so it has to be kept
        // in step with the assignment below it when a field is renamed.
        View view = finder.findRequiredView(source, R.id.iv_mydoctor_portrait, "field 'mIvPortrarit'");
        // Each cast must match the view class the layout declares for that id; a mismatch throws
        // ClassCastException and leaves the later fields unset.
        target.mIvPortrarit = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvName'");
        target.mTvName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvGrade'");
        target.mTvGrade = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'mTvHospitalInfo'");
        target.mTvHospitalInfo = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_keshi_info, "field 'tvMydoctorHospitalKeshiInfo'");
        target.tvMydoctorHospitalKeshiInfo = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_skilled_content, "field 'tvMydoctorSkilledContent'");
        target.tvMydoctorSkilledContent = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_children_tag, "field 'tvChildrenTag'");
        target.tvChildrenTag = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_tcm_tag, "field 'tvTcmTag'");
        target.tvTcmTag = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_line_below, "field 'tvLineBelow'");
        target.tvLineBelow = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_attitude_percent, "field 'attitudePercent'");
        target.attitudePercent = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_effect_percent, "field 'effectPercent'");
        target.effectPercent = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_vote_num, "field 'voteNum'");
        target.voteNum = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_diseaseTag, "field 'diseaseTag'");
        // The view under this id has to be a TagFlowLayout, the type bindData relies on for
        // setMaxShowLineNumber, setAdapter and tag clicks.
        target.diseaseTag = (TagFlowLayout)view;
        view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'sanJiaTag'");
        target.sanJiaTag = (ImageView)view;
        view = finder.findRequiredView(source, R.id.ll_diseaseTag, "field 'll_diseaseTag'");
        target.ll_diseaseTag = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
        target.ll_price = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_recommend_cnt, "field 'tvRecommendCnt'");
        target.tvRecommendCnt = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_vote_cnt, "field 'tvVoteCnt'");
        target.tvVoteCnt = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_recommend, "field 'tvPatientRecommend'");
        target.tvPatientRecommend = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_effect_value, "field 'tvEffectValue'");
        target.tvEffectValue = (TextView)view;
        view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'rbRatingbarEffect'");
        target.rbRatingbarEffect = (RatingBar)view;
        view = finder.findRequiredView(source, R.id.tv_attitude_value, "field 'tvAttitudeValue'");
        target.tvAttitudeValue = (TextView)view;
        view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'rbRatingbarAttitude'");
        target.rbRatingbarAttitude = (RatingBar)view;
        view = finder.findRequiredView(source, R.id.iv_online_three, "field 'ivOnlineThree'");
        // The view under iv_online_three is cast to TextView to match the field's declared type,
        // so the layout must place a TextView or a subclass there.
        target.ivOnlineThree = (TextView)view;
    }

    /**
     * Nulls every field that inject sets, so the item stops holding the views; calling bindData
     * after this would dereference null fields.
     */
    public static void reset(SearchAllDocResultAdapterItem target)
    {
        target.mIvPortrarit = null;
        target.mTvName = null;
        target.mTvGrade = null;
        target.mTvHospitalInfo = null;
        target.tvMydoctorHospitalKeshiInfo = null;
        target.tvMydoctorSkilledContent = null;
        target.tvChildrenTag = null;
        target.tvTcmTag = null;
        target.tvLineBelow = null;
        target.attitudePercent = null;
        target.effectPercent = null;
        target.voteNum = null;
        target.diseaseTag = null;
        target.sanJiaTag = null;
        target.ll_diseaseTag = null;
        target.ll_price = null;
        target.tvPrice = null;
        target.tvRecommendCnt = null;
        target.tvNumber = null;
        target.tvVoteCnt = null;
        target.tvPatientRecommend = null;
        target.tvEffectValue = null;
        target.rbRatingbarEffect = null;
        target.tvAttitudeValue = null;
        target.rbRatingbarAttitude = null;
        target.ivOnlineThree = null;
    }
}
