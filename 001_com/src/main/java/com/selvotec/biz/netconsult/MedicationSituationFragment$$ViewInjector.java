/*
 * Binds the medication fragment's views to its fields by resource ID and wires five of those views
 * plus a save button to its click handlers. inject must run after the fragment's view tree exists.
 * reset clears the same fields once that tree is torn down.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class MedicationSituationFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these IDs makes
   * ButterKnife throw, and the quoted description names the field or method in that error.
   */
  public static void inject(ButterKnife.Finder finder, final MedicationSituationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_have, "field 'mRbHave' and method 'onClick'");
    target.mRbHave = (RadioButton) view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous click has been
    // handled, so a quick double tap reaches onClick(View) once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_not_have, "field 'mRbNotHave' and method 'onClick'");
    target.mRbNotHave = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_show_history, "field 'mTvShowHistory' and method 'onClick'");
    target.mTvShowHistory = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views without a click handler are cast and stored directly, with no listener attached.
    target.mRlUploadPic = (RelativeLayout) finder.findRequiredView(source, R.id.rl_upload_pic, "field 'mRlUploadPic'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mLlHaveMedicine = (LinearLayout) finder.findRequiredView(source, R.id.ll_have_medicine, "field 'mLlHaveMedicine'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv_medication_add_drug_hint, "field 'mTvMedicationAddDrugHint'");
    target.mTvMedicationAddDrugHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_medicine_name, "field 'mEtMedicineName'");
    target.mEtMedicineName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_medicine_usage, "field 'mEtMedicineUsage'");
    target.mEtMedicineUsage = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_group_medication_add_drug, "field 'llGroupMedicationAddDrug'");
    target.llGroupMedicationAddDrug = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.divide_line, "field 'vDivideLine'");
    target.vDivideLine = view;
    target.edit_disease_desc = (EditTextPlus) finder.findRequiredView(source, R.id.edit_disease_desc, "field 'edit_disease_desc'");
    view = finder.findRequiredView(source, R.id.tv_import_history_medication, "field 'tv_import_history_medication' and method 'onClick'");
    target.tv_import_history_medication = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The save button is bound for its click only and has no field, which is why reset leaves
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Unlike the other handlers, this one calls the no-argument onClick overload, so the
          // clicked view is not passed on.
          target.onClick();
        }
      });
  }

  /**
   * Nulls the same fourteen fields that inject assigns, so the fragment holds no references to a
   * destroyed view tree; the listeners stay on the views themselves.
   */
  public static void reset(MedicationSituationFragment target) {
    target.mRbHave = null;
    target.mRbNotHave = null;
    target.mTvShowHistory = null;
    target.mRlUploadPic = null;
    target.mBtnNext = null;
    target.mLlHaveMedicine = null;
    target.mRadioGroup = null;
    target.mTvMedicationAddDrugHint = null;
    target.mEtMedicineName = null;
    target.mEtMedicineUsage = null;
    target.llGroupMedicationAddDrug = null;
    target.vDivideLine = null;
    target.edit_disease_desc = null;
    target.tv_import_history_medication = null;
  }
}
