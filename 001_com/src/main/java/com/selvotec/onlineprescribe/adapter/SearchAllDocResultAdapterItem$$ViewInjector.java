/*
 * Wires the view fields of a SearchAllDocResultAdapterItem to the children of its row view and
 * clears them again. inject looks up each of 27 ids in source through the finder, casts the found
 * view to the type of the matching field and stores it. reset sets the same 27 fields back to
 * null. inject has to run before the item touches any of these fields, and after reset they stay
 * null until inject runs again.
 */
package com.selvotec.onlineprescribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class SearchAllDocResultAdapterItem$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which throws instead of returning null when the id is not
     * found in source; the quoted field name only labels that error. The cast after each lookup
     * throws ClassCastException if the view under that id is not of the field's type, so layout
     * and field types must agree.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.adapter.SearchAllDocResultAdapterItem target, Object source) {
        // One local is reused for every lookup, because each result is stored in its field
        // straight away.
        View view;
        view = finder.findRequiredView(source, R.id.iv_mydoctor_portrait, "field 'mIvPortrarit'");
        target.mIvPortrarit = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvName'");
        target.mTvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvGrade'");
        target.mTvGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'mTvHospitalInfo'");
        target.mTvHospitalInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_keshi_info, "field 'tvMydoctorHospitalKeshiInfo'");
        target.tvMydoctorHospitalKeshiInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_skilled_content, "field 'tvMydoctorSkilledContent'");
        target.tvMydoctorSkilledContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_children_tag, "field 'tvChildrenTag'");
        target.tvChildrenTag = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tcm_tag, "field 'tvTcmTag'");
        target.tvTcmTag = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_line_below, "field 'tvLineBelow'");
        target.tvLineBelow = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_attitude_percent, "field 'attitudePercent'");
        target.attitudePercent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_effect_percent, "field 'effectPercent'");
        target.effectPercent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_vote_num, "field 'voteNum'");
        target.voteNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_diseaseTag, "field 'diseaseTag'");
        // The view under tv_diseaseTag must be the custom TagFlowLayout, since bindData calls its
        // line limit, layout-state and adapter methods.
        target.diseaseTag = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'sanJiaTag'");
        target.sanJiaTag = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_diseaseTag, "field 'll_diseaseTag'");
        target.ll_diseaseTag = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_image_prescribe, "field 'ivImagePrescribe'");
        target.ivImagePrescribe = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_tel_prescribe, "field 'ivTelPrescribe'");
        target.ivTelPrescribe = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_video_prescribe, "field 'ivVideoPrescribe'");
        target.ivVideoPrescribe = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_vote_cnt, "field 'tvVoteCnt'");
        target.tvVoteCnt = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_recommend, "field 'tvPatientRecommend'");
        target.tvPatientRecommend = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_effect_value, "field 'tvEffectValue'");
        target.tvEffectValue = (TextView) view;
        view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'rbRatingbarEffect'");
        target.rbRatingbarEffect = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_attitude_value, "field 'tvAttitudeValue'");
        target.tvAttitudeValue = (TextView) view;
        view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'rbRatingbarAttitude'");
        target.rbRatingbarAttitude = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.iv_online_three, "field 'ivOnlineThree'");
        // The field for iv_online_three is declared as TextView, so the view with that id has to
        // be a TextView for this cast to pass.
        target.ivOnlineThree = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_mydoctor_title, "field 'layoutdoctortitle'");
        // The order of lookups carries no meaning, because each one fills a different field.
        target.layoutdoctortitle = (LinearLayout) view;
    }

    /**
     * Clears exactly the fields inject set and leaves the item's other fields, such as its context
     * and inflater, alone. A bindData call after this would hit null views until inject runs
     * again.
     */
    public static void reset(com.selvotec.onlineprescribe.adapter.SearchAllDocResultAdapterItem target) {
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
        target.tvNumber = null;
        target.ivImagePrescribe = null;
        target.ivTelPrescribe = null;
        target.ivVideoPrescribe = null;
        target.tvVoteCnt = null;
        target.tvPatientRecommend = null;
        target.tvEffectValue = null;
        target.rbRatingbarEffect = null;
        target.tvAttitudeValue = null;
        target.rbRatingbarAttitude = null;
        target.ivOnlineThree = null;
        target.layoutdoctortitle = null;
    }
}
