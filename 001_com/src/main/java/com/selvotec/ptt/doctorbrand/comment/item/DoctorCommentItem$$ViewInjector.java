/*
 * Copies into a DoctorCommentItem the eleven views its fields need, looked up by id under a
 * source, and clears those fields again. inject does one lookup and one cast per field. reset sets
 * the same eleven fields back to null, so both lists must stay in step with the fields declared on
 * DoctorCommentItem.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorCommentItem$$ViewInjector {
  /**
   * Each lookup passes the field name as a description, so the Finder can report a missing id
   * against that field. The cast that follows throws ClassCastException if the layout holds a view
   * of another type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.comment.item.DoctorCommentItem target, Object source) {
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
    // These two containers are cast to LinearLayout, not TextView, so the layout must declare them
    // with that class.
    view = finder.findRequiredView(source, R.id.layout_comment_fold, "field 'mLayoutCommentFold'");
    target.mLayoutCommentFold = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_attitude_and_manner, "field 'mLlAttitudeAndManner'");
    target.mLlAttitudeAndManner = (android.widget.LinearLayout) view;
  }

  /**
   * Drops every view reference the item holds; the fields stay null until inject runs again.
   */
  public static void reset(com.selvotec.ptt.doctorbrand.comment.item.DoctorCommentItem target) {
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
