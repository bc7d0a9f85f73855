/*
 * Binds each view field of CommentUnfoldItem to its widget in a given view hierarchy, and clears
 * those fields again. inject looks up sixteen resource ids through the ButterKnife finder, casts
 * each view to its field's widget type and stores it on the target. reset nulls the same sixteen
 * fields.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CommentUnfoldItem$$ViewInjector {
  /**
   * source is the object the finder searches; CommentUnfoldItem.init passes its content view. Each
   * quoted field text is the description the finder reports if a required id is absent from the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.comment.item.CommentUnfoldItem target, Object source) {
    // The single local is reused for every lookup. A widget of a different type under an id makes
    // its cast throw ClassCastException.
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
    // The reason, approach, condition and cost lines exist only in the expanded layout. The folded
    // item's injector binds no such fields.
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
    // The outer comment container and the bottom section are bound as LinearLayout. bindData
    // toggles their visibility, so the layout must declare them with that type.
    view = finder.findRequiredView(source, R.id.layout_comment_unfold, "field 'mLayoutCommentUnfold'");
    target.mLayoutCommentUnfold = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_bottom_unfold, "field 'mLayoutBottomUnfold'");
    target.mLayoutBottomUnfold = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_attitude_and_manner_unfold, "field 'mLlAttitudeAndMannerUnfold'");
    target.mLlAttitudeAndMannerUnfold = (android.widget.LinearLayout) view;
  }

  /**
   * Clears every field that inject set, so the item keeps no view references until it is injected
   * again.
   */
  public static void reset(com.selvotec.ptt.doctorbrand.comment.item.CommentUnfoldItem target) {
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
