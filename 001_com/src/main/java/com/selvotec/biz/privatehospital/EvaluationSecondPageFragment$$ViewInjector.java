/*
 * Binds the evaluation fragment's views from its layout. inject looks up each required view by
 * resource id, casts it to the field's type and stores it on the fragment. It then sends clicks on
 * the voice icon and the submit button to the fragment's onClick. reset nulls the view fields that
 * inject set, and inject must run before any of those fields are read.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.privatehospital.widget.MyLinearLayout;

public class EvaluationSecondPageFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView with a quoted description of the field or method.
   * That text names the binding when the id is absent, and each cast expects the layout to declare
   * that view type.
   */
  public static void inject(ButterKnife.Finder finder, final EvaluationSecondPageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.second_eva_scroll, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_treatment_expenses, "field 'tvTreatmentExpenses'");
    target.tvTreatmentExpenses = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_treatment_expenses, "field 'edTreatmentExpenses'");
    target.edTreatmentExpenses = (EditText) view;
    view = finder.findRequiredView(source, R.id.inspect_tagFlow, "field 'inspectTagFlow'");
    target.inspectTagFlow = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.prescription_tagFlow, "field 'prescriptionTagFlow'");
    target.prescriptionTagFlow = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.wait_time_tagFlow, "field 'waitTimeTagFlow'");
    target.waitTimeTagFlow = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.visit_time_tagFlow, "field 'visitTimeTagFlow'");
    target.visitTimeTagFlow = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.service_attitude_tagFlow, "field 'serviceAttitudeFlow'");
    target.serviceAttitudeFlow = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.hos_environmen_tagFlow, "field 'hosEnvironmenTagFlow'");
    target.hosEnvironmenTagFlow = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.lay_edit_evaluation, "field 'layEdEvaluation'");
    target.layEdEvaluation = (MyLinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_evaluation, "field 'edEvaluation'");
    target.edEvaluation = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_evaluation_remainder, "field 'tvEvaluationRemainder'");
    target.tvEvaluationRemainder = (TextView) view;
    // The two clickable views get no field. Each gets a debouncing listener that passes the
    // clicked view to target.onClick, so the fragment tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the same twelve fields that inject sets. The click listeners set in inject stay on the
   * views.
   */
  public static void reset(EvaluationSecondPageFragment target) {
    target.mScrollView = null;
    target.tvTreatmentExpenses = null;
    target.edTreatmentExpenses = null;
    target.inspectTagFlow = null;
    target.prescriptionTagFlow = null;
    target.waitTimeTagFlow = null;
    target.visitTimeTagFlow = null;
    target.serviceAttitudeFlow = null;
    target.hosEnvironmenTagFlow = null;
    target.layEdEvaluation = null;
    target.edEvaluation = null;
    target.tvEvaluationRemainder = null;
  }
}
