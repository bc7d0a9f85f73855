/*
 * Binds the past-medical-history screen's views to the activity's fields by resource id, and
 * connects five clickable views to the activity's single onClick handler. inject has to run after
 * the layout exists, because each findRequiredView call looks up its id in source. reset
 * afterwards sets the same fields to null, so the activity no longer holds those views. Each
 * lookup uses findRequiredView, so a layout that lacks any of these ids fails during inject, and
 * the error message carries the quoted field or method description.
 */
package com.selvotec.biz.netconsult;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class NewPastMedicalHistoryActivity$$ViewInjector {
  /**
   * target receives the views. source is the object that finder searches, and it is passed
   * unchanged to every lookup.
   */
  public static void inject(final ButterKnife.Finder finder, final com.selvotec.biz.netconsult.NewPastMedicalHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_operation, "field 'mCbOperation'");
    target.mCbOperation = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvOperationHint, "field 'tvOperationHint'");
    target.tvOperationHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_operation, "field 'mEtOperation'");
    target.mEtOperation = (com.selvotec.biz.netconsult.widget.EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.cb_major_disease, "field 'mCbMajorDisease'");
    target.mCbMajorDisease = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvMajorDiseaseHint, "field 'tvMajorDiseaseHint'");
    target.tvMajorDiseaseHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_major_disease, "field 'mEtMajorDisease'");
    target.mEtMajorDisease = (com.selvotec.biz.netconsult.widget.EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.cb_chronic_disease, "field 'mCbChronicDisease'");
    target.mCbChronicDisease = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvChronicDiseaseHint, "field 'tvChronicDiseaseHint'");
    target.tvChronicDiseaseHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_chronic_disease, "field 'mEtChronicDisease'");
    target.mEtChronicDisease = (com.selvotec.biz.netconsult.widget.EditTextPlus) view;
    // tv_save is stored in a field and also gets a click listener, so its description names both
    // uses and a missing-view error points at each.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = (android.widget.TextView) view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the main
    // thread moves on, so a quick double tap does not call onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This assignment skips the shared view variable. The effect is the same as the two-step
    // lookups around it.
    target.mScrollView = (android.widget.ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tvOperationSecondHint, "field 'tvOperationSecondHint'");
    target.tvOperationSecondHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_operation_second, "field 'et_operation_second'");
    target.et_operation_second = (com.selvotec.biz.netconsult.widget.EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.cb_operation_second, "field 'cb_operation_second'");
    target.cb_operation_second = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_operation_second, "field 'tv_operation_second' and method 'onClick'");
    target.tv_operation_second = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The three row labels below get a listener but no field, because the activity only tells them
    // apart by view id inside onClick.
    view = finder.findRequiredView(source, R.id.tv_operation, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_major_disease, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chronic_disease, "method 'onClick'");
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
   * Sets to null only the fifteen fields that inject assigned. The click listeners stay attached
   * to their views.
   */
  public static void reset(com.selvotec.biz.netconsult.NewPastMedicalHistoryActivity target) {
    target.mCbOperation = null;
    target.tvOperationHint = null;
    target.mEtOperation = null;
    target.mCbMajorDisease = null;
    target.tvMajorDiseaseHint = null;
    target.mEtMajorDisease = null;
    target.mCbChronicDisease = null;
    target.tvChronicDiseaseHint = null;
    target.mEtChronicDisease = null;
    target.mTvSave = null;
    target.mScrollView = null;
    target.tvOperationSecondHint = null;
    target.et_operation_second = null;
    target.cb_operation_second = null;
    target.tv_operation_second = null;
  }
}
