/*
 * Binds an ExpertListAdapterItem to the views of one row. inject looks up each view by resource id
 * in the given source through the ButterKnife finder, casts it to the field's widget type and
 * stores it on the target. reset sets every one of those fields back to null. inject must run
 * before the row is bound, and after reset the target holds no view references until inject runs
 * again. Both methods cover the same twenty-four fields.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class ExpertListAdapterItem$$ViewInjector {

  /**
   * findRequiredView throws an error naming the quoted field when the id is absent, so every view
   * here must exist in the row layout. A view whose type differs from the field's fails at the
   * cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.finddoctor.ExpertListAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mydoctor_portrait, "field 'mIvPortrarit'");
    // The third argument only labels the field in that error message; the id alone selects the
    // view.
    target.mIvPortrarit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'sanJiaTag'");
    target.sanJiaTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_businessinfo, "field 'mTvBusinessInfo'");
    target.mTvBusinessInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvGrade'");
    target.mTvGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_technical, "field 'mTvTechGrade'");
    target.mTvTechGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recommend_cnt, "field 'tvRecommendCnt'");
    target.tvRecommendCnt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_faculty_name, "field 'mTvHospitalInfo'");
    target.mTvHospitalInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_keshi_info, "field 'tvMydoctorHospitalKeshiInfo'");
    target.tvMydoctorHospitalKeshiInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_diseaseTag, "field 'll_diseaseTag'");
    target.ll_diseaseTag = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_diseaseTag, "field 'diseaseTag'");
    // tv_diseaseTag is cast to TagFlowLayout, so in the layout that id must be this custom widget,
    // not a TextView as its prefix suggests.
    target.diseaseTag = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.ll_vote_module_head, "field 'll_vote_module_head'");
    // ll_vote_module_head is cast to RelativeLayout although its prefix suggests a LinearLayout;
    // the layout decides whether this cast succeeds.
    target.ll_vote_module_head = (RelativeLayout) view;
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
    view = finder.findRequiredView(source, R.id.tv_mydoctor_skilled_content, "field 'tvMydoctorSkilledContent'");
    target.tvMydoctorSkilledContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line_below, "field 'tvLineBelow'");
    target.tvLineBelow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_percent, "field 'attitudePercent'");
    target.attitudePercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_effect_percent, "field 'effectPercent'");
    target.effectPercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vote_num, "field 'voteNum'");
    target.voteNum = (TextView) view;
  }

  /**
   * Nulls the same fields inject sets, in the same order, dropping the target's references to the
   * row's views.
   */
  public static void reset(com.selvotec.ptt.finddoctor.ExpertListAdapterItem target) {
    target.mIvPortrarit = null;
    target.sanJiaTag = null;
    target.mTvName = null;
    target.mTvBusinessInfo = null;
    target.mTvGrade = null;
    target.mTvTechGrade = null;
    target.tvPrice = null;
    target.tvRecommendCnt = null;
    target.mTvHospitalInfo = null;
    target.tvMydoctorHospitalKeshiInfo = null;
    target.ll_diseaseTag = null;
    target.diseaseTag = null;
    target.ll_vote_module_head = null;
    target.tvVoteCnt = null;
    target.tvPatientRecommend = null;
    target.tvEffectValue = null;
    target.rbRatingbarEffect = null;
    target.tvAttitudeValue = null;
    target.rbRatingbarAttitude = null;
    target.tvMydoctorSkilledContent = null;
    target.tvLineBelow = null;
    target.attitudePercent = null;
    target.effectPercent = null;
    target.voteNum = null;
  }
}
