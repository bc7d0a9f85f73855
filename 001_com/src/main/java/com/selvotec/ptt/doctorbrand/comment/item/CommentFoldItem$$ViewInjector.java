/*
 * Binds each view field of CommentFoldItem to its widget in a given view hierarchy, and clears
 * those fields again. inject looks up each resource id through the ButterKnife finder, casts the
 * view to the field's widget type and stores it on the target. reset sets the same eleven fields
 * back to null.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CommentFoldItem$$ViewInjector {
  /**
   * source is the object the finder searches; CommentFoldItem.init passes its content view here.
   * The quoted field text is the description the finder reports when a required id is not found in
   * that hierarchy.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.comment.item.CommentFoldItem target, Object source) {
    // One local holds each looked-up view until it is cast. If the layout has a different widget
    // type under an id, the cast throws ClassCastException.
    View view;
    view = finder.findRequiredView(source, R.id.iv_foldicon, "field 'mIvFoldicon'");
    target.mIvFoldicon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_disease, "field 'mTvCommentDisease'");
    target.mTvCommentDisease = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purpose, "field 'mTvPurpose'");
    target.mTvPurpose = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remedy, "field 'mTvRemedy'");
    target.mTvRemedy = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_effect, "field 'mTvCommentEffect'");
    target.mTvCommentEffect = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_attitude, "field 'mTvCommentAttitude'");
    target.mTvCommentAttitude = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_treatement_experence, "field 'mTvTreatementExperence'");
    target.mTvTreatementExperence = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTvCommentTime'");
    target.mTvCommentTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvPatientName'");
    target.mTvPatientName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_comment_fold, "field 'mLayoutCommentFold'");
    target.mLayoutCommentFold = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_attitude_and_manner, "field 'mLlAttitudeAndManner'");
    target.mLlAttitudeAndManner = (android.widget.LinearLayout) view;
  }

  /**
   * Undoes inject field by field, so the item holds no view references until inject runs again.
   */
  public static void reset(com.selvotec.ptt.doctorbrand.comment.item.CommentFoldItem target) {
    target.mIvFoldicon = null;
    target.mTvCommentDisease = null;
    target.mTvPurpose = null;
    target.mTvRemedy = null;
    target.mTvCommentEffect = null;
    target.mTvCommentAttitude = null;
    target.mTvTreatementExperence = null;
    target.mTvCommentTime = null;
    target.mTvPatientName = null;
    target.mLayoutCommentFold = null;
    target.mLlAttitudeAndManner = null;
  }
}
