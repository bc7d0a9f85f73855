/*
 * Binds the fragment's views by looking up each required id through the ButterKnife finder,
 * casting the view to the field's type and storing it on the target. Two ids also get click
 * listeners that forward to target.onClick. reset sets the six view fields back to null, and the
 * click listeners stay attached to their views.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AdditionalEvaluatFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.AdditionalEvaluatFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and uses the quoted text to name
    // the field in the message.
    view = finder.findRequiredView(source, R.id.additional_eva_scroll, "field 'mScrollView'");
    target.mScrollView = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_head_tip, "field 'tvHeadTip'");
    target.tvHeadTip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lay_edit_evaluation, "field 'layEdEvaluation'");
    target.layEdEvaluation = (com.selvotec.biz.privatehospital.widget.MyLinearLayout) view;
    view = finder.findRequiredView(source, R.id.physiclal_status_tagFlow, "field 'statusTagFlow'");
    target.statusTagFlow = (com.selvotec.biz.telorder.widget.TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.edit_evaluation, "field 'edEvaluation'");
    target.edEvaluation = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_evaluation_remainder, "field 'tvEvaluationRemainder'");
    target.tvEvaluationRemainder = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // on submit reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Clears only the view fields; the injected listeners are left on their views.
   */
  public static void reset(com.selvotec.biz.privatehospital.AdditionalEvaluatFragment target) {
    target.mScrollView = null;
    target.tvHeadTip = null;
    target.layEdEvaluation = null;
    target.statusTagFlow = null;
    target.edEvaluation = null;
    target.tvEvaluationRemainder = null;
  }
}
