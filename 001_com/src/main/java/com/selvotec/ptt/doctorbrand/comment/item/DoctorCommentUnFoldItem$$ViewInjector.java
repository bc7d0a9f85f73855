/*
 * Copies into a DoctorCommentUnFoldItem the sixteen views its fields need, looked up by id under a
 * source, and clears them again. inject binds the same kinds of views as the folded row under
 * _unfold ids. It also binds the reason, approach, condition and cost lines and the bottom
 * container. reset nulls the same sixteen fields, so both lists must match the fields declared on
 * DoctorCommentUnFoldItem.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorCommentUnFoldItem$$ViewInjector {
  /**
   * Every lookup is required and names its field for the Finder's report. Each result is cast to
   * the field's widget type, which throws ClassCastException if the layout uses another view class
   * for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.comment.item.DoctorCommentUnFoldItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_foldicon_unfold, "field 'mIvFoldiconUnfold'");
    target.mIvFoldiconUnfold = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_disease_unfold, "field 'mTvCommentDiseaseUnfold'");
    target.mTvCommentDiseaseUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purpose_unfold, "field 'mTvPurposeUnfold'");
    target.mTvPurposeUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remedy_unfold, "field 'mTvRemedyUnfold'");
    target.mTvRemedyUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_effect_unfold, "field 'mTvCommentEffectUnfold'");
    target.mTvCommentEffectUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_attitude_unfold, "field 'mTvCommentAttitudeUnfold'");
    target.mTvCommentAttitudeUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_treatement_experence_unfold, "field 'mTvTreatementExperenceUnfold'");
    target.mTvTreatementExperenceUnfold = (android.widget.TextView) view;
    // These four text views are bound only for the unfolded row and hold the extra detail lines
    // that bindDataForUnFoldLayout fills.
    view = finder.findRequiredView(source, R.id.tv_reason_unfold, "field 'mTvReasonUnfold'");
    target.mTvReasonUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_approach_unfold, "field 'mTvApproachUnfold'");
    target.mTvApproachUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_condition_unfold, "field 'mTvConditionUnfold'");
    target.mTvConditionUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cost_unfold, "field 'mTvCostUnfold'");
    target.mTvCostUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time_unfold, "field 'mTvCommentTimeUnfold'");
    target.mTvCommentTimeUnfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name_unfold, "field 'mTvPatientNameUnfold'");
    target.mTvPatientNameUnfold = (android.widget.TextView) view;
    // Three LinearLayout containers: the whole comment block, the bottom block that bindData hides
    // for vote entries, and the attitude-and-manner row.
    view = finder.findRequiredView(source, R.id.layout_comment_unfold, "field 'mLayoutCommentUnfold'");
    target.mLayoutCommentUnfold = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_bottom_unfold, "field 'mLayoutBottomUnfold'");
    target.mLayoutBottomUnfold = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_attitude_and_manner_unfold, "field 'mLlAttitudeAndMannerUnfold'");
    target.mLlAttitudeAndMannerUnfold = (android.widget.LinearLayout) view;
  }

  /**
   * Releases all sixteen view references; the item's fields stay null until inject runs again.
   */
  public static void reset(com.selvotec.ptt.doctorbrand.comment.item.DoctorCommentUnFoldItem target) {
    target.mIvFoldiconUnfold = null;
    target.mTvCommentDiseaseUnfold = null;
    target.mTvPurposeUnfold = null;
    target.mTvRemedyUnfold = null;
    target.mTvCommentEffectUnfold = null;
    target.mTvCommentAttitudeUnfold = null;
    target.mTvTreatementExperenceUnfold = null;
    target.mTvReasonUnfold = null;
    target.mTvApproachUnfold = null;
    target.mTvConditionUnfold = null;
    target.mTvCostUnfold = null;
    target.mTvCommentTimeUnfold = null;
    target.mTvPatientNameUnfold = null;
    target.mLayoutCommentUnfold = null;
    target.mLayoutBottomUnfold = null;
    target.mLlAttitudeAndMannerUnfold = null;
  }
}
