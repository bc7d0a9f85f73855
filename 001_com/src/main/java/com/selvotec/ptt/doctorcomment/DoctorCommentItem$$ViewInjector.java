/*
 * Binds the ten views of one comment list row into DoctorCommentItem's fields and clears them
 * again on reset. Every id must be present in the row layout, because each field uses
 * findRequiredView. Each view is cast to the field's declared type, so a layout view of another
 * type fails at the cast. No click handlers are set here; the expand toggle is wired per entry in
 * the item's bindData.
 */
package com.selvotec.ptt.doctorcomment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class DoctorCommentItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorcomment.DoctorCommentItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_comment_kinds, "field 'mIvCommentKinds'");
    target.mIvCommentKinds = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name_patient, "field 'mTvNamePatient'");
    target.mTvNamePatient = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_disease, "field 'mTvCommentDisease'");
    target.mTvCommentDisease = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_effect, "field 'mTvCommentEffect'");
    target.mTvCommentEffect = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_manner, "field 'mTvCommentManner'");
    target.mTvCommentManner = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_content, "field 'mExpandContent'");
    target.mExpandContent = (BaseExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.ll_attitude_and_manner, "field 'mLlAttitudeAndManner'");
    target.mLlAttitudeAndManner = (LinearLayout) view;
    // expandable_text is looked up from the same source as every other id, not from within the
    // expand_content view.
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'mExpandableText'");
    target.mExpandableText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_treat_charge, "field 'mTvTreatCharge'");
    target.mTvTreatCharge = (TextView) view;
  }

  /**
   * Nulls every field inject sets, in the same order, so the item no longer refers to the row's
   * views.
   */
  public static void reset(com.selvotec.ptt.doctorcomment.DoctorCommentItem target) {
    target.mIvCommentKinds = null;
    target.mTvNamePatient = null;
    target.mTvCommentDisease = null;
    target.mTvCommentEffect = null;
    target.mTvCommentManner = null;
    target.mTvTime = null;
    target.mExpandContent = null;
    target.mLlAttitudeAndManner = null;
    target.mExpandableText = null;
    target.mTvTreatCharge = null;
  }
}
