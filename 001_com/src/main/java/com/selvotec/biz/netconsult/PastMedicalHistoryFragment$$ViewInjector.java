/*
 * Binds the past-medical-history form's views into a PastMedicalHistoryFragment and sends every
 * clickable one to the fragment's single onClick. inject looks up each view in source by id
 * through the ButterKnife Finder, casts it to the field's widget type and, for clickable views,
 * attaches a debouncing listener. reset later clears the same fields. inject must run after the
 * fragment's layout exists, and reset drops only the field references, not the listeners.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

/**
 * Holds only static methods and keeps no state of its own; the fragment's fields are the only
 * thing it writes.
 */
public class PastMedicalHistoryFragment$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails the whole
   * injection with an error naming the field or method in the description string. A view of the
   * wrong widget type fails at its cast instead. source is the object the views are searched in,
   * and finder decides how to search it.
   */
  public static void inject(ButterKnife.Finder finder, final PastMedicalHistoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'mTvSubtitle'");
    target.mTvSubtitle = (TextView) view;
    // Radio buttons get both a field and a click listener. The listener forwards to
    // target.onClick, which switches on the clicked view's id, so all click-bound views here share
    // one handler.
    view = finder.findRequiredView(source, R.id.rb_have, "field 'mRbHave' and method 'onClick'");
    target.mRbHave = (RadioButton) view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runnable runs on the
    // main thread, so a fast double tap reaches doClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_not_have, "field 'mRbNotHave' and method 'onClick'");
    target.mRbNotHave = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_operation, "field 'mCbOperation'");
    target.mCbOperation = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvOperationHint, "field 'tvOperationHint'");
    target.tvOperationHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_operation, "field 'mEtOperation'");
    target.mEtOperation = (EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.cb_major_disease, "field 'mCbMajorDisease'");
    target.mCbMajorDisease = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvMajorDiseaseHint, "field 'tvMajorDiseaseHint'");
    target.tvMajorDiseaseHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_major_disease, "field 'mEtMajorDisease'");
    target.mEtMajorDisease = (EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.cb_chronic_disease, "field 'mCbChronicDisease'");
    target.mCbChronicDisease = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvChronicDiseaseHint, "field 'tvChronicDiseaseHint'");
    target.tvChronicDiseaseHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_chronic_disease, "field 'mEtChronicDisease'");
    target.mEtChronicDisease = (EditTextPlus) view;
    // Cancel and save belong to the inline new-history form; their clicks go to the same onClick
    // as the radio buttons.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_new_history, "field 'mLlNewHistory'");
    target.mLlNewHistory = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cbll_histories, "field 'mCbllHistories'");
    target.mCbllHistories = (CloseableByLineLayout) view;
    view = finder.findRequiredView(source, R.id.tv_add_history, "field 'mTvAddHistory' and method 'onClick'");
    target.mTvAddHistory = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_history, "field 'mLlHistory'");
    target.mLlHistory = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv_history_title, "field 'mTvHistoryTitle'");
    target.mTvHistoryTitle = (TextView) view;
    // tv_operation_second is both a field and a click target; its checkbox, hint and editor below
    // are bound as fields only.
    view = finder.findRequiredView(source, R.id.tv_operation_second, "field 'tv_operation_second' and method 'onClick'");
    target.tv_operation_second = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_operation_second, "field 'cb_operation_second'");
    target.cb_operation_second = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvOperationSecondHint, "field 'tvOperationSecondHint'");
    target.tvOperationSecondHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_operation_second, "field 'et_operation_second'");
    target.et_operation_second = (EditTextPlus) view;
    // These three labels are bound for clicks only and have no field, so reset has nothing to
    // clear for them and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.tv_operation, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_major_disease, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chronic_disease, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Sets every injected field back to null so the fragment no longer refers to the views. Views
   * bound only for clicks have no field and are left alone, and no listener is removed.
   */
  public static void reset(PastMedicalHistoryFragment target) {
    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mRbHave = null;
    target.mRbNotHave = null;
    target.mCbOperation = null;
    target.tvOperationHint = null;
    target.mEtOperation = null;
    target.mCbMajorDisease = null;
    target.tvMajorDiseaseHint = null;
    target.mEtMajorDisease = null;
    target.mCbChronicDisease = null;
    target.tvChronicDiseaseHint = null;
    target.mEtChronicDisease = null;
    target.mTvCancel = null;
    target.mTvSave = null;
    target.mLlNewHistory = null;
    target.mCbllHistories = null;
    target.mTvAddHistory = null;
    target.mBtnNext = null;
    target.mLlHistory = null;
    target.mRadioGroup = null;
    target.mTvHistoryTitle = null;
    target.tv_operation_second = null;
    target.cb_operation_second = null;
    target.tvOperationSecondHint = null;
    target.et_operation_second = null;
  }
}
