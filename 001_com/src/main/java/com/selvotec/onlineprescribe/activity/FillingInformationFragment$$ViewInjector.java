/*
 * Binds FillingInformationFragment's view fields and click handlers from a layout source through
 * ButterKnife's Finder. inject looks up each view by id, casts it to its field's type and assigns
 * it. It also wires the clickable views to the fragment's single onClick(View), which tells them
 * apart by id. reset later sets to null each field that inject assigned. inject has to run once
 * the fragment's layout exists and before any bound field is read, and reset once those views are
 * discarded.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;

public class FillingInformationFragment$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.FillingInformationFragment target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is missing from source. Binding
    // therefore stops at the first absent view, and later fields stay unset.
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = (TextView) view;
    // The title bar views are looked up in the same source as the form, so the fragment's layout
    // must include btn_title_left, tv_title_center and btn_title_right.
    view = finder.findRequiredView(source, R.id.tv_title_center, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight'");
    target.mTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_disease_name, "field 'etDiseaseName'");
    target.etDiseaseName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_disease_left_length, "field 'tvDiseaseLeftLength'");
    target.tvDiseaseLeftLength = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_disease_desc, "field 'etDiseaseDesc'");
    target.etDiseaseDesc = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "field 'ivDiseaseVoiceIcon'");
    target.ivDiseaseVoiceIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_allergy_history, "field 'edtAllergyHistory'");
    target.edtAllergyHistory = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_allergy_history_voice_icon, "field 'ivAllergyHistoryVoiceIcon'");
    target.ivAllergyHistoryVoiceIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_desc_left_length, "field 'tvDiseaseDescLeftLength'");
    target.tvDiseaseDescLeftLength = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    // Assigned as a plain View with no cast, so any view type may carry this id;
    // layoutIsGestation, allergyListLine and viewAllergyMarginTop are bound the same way.
    view = finder.findRequiredView(source, R.id.icon_select_patient_arrow, "field 'iconSelectPatientArrow'");
    target.iconSelectPatientArrow = view;
    view = finder.findRequiredView(source, R.id.rl_select_patients, "field 'mRlSelectPatient'");
    target.mRlSelectPatient = (RelativeLayout) view;
    // No listener is attached to the four checkboxes here, so their checked state has to be read
    // or observed by the fragment itself.
    view = finder.findRequiredView(source, R.id.checkbox_recipe, "field 'checkboxRecipe'");
    target.checkboxRecipe = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkbox_operation, "field 'checkboxOperation'");
    target.checkboxOperation = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkbox_diagnose, "field 'checkboxDiagnose'");
    target.checkboxDiagnose = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkbox_other_objective, "field 'checkboxOtherObjective'");
    target.checkboxOtherObjective = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ll_renshen, "field 'layoutIsGestation'");
    target.layoutIsGestation = view;
    view = finder.findRequiredView(source, R.id.iv_tag_renshen, "field 'ivTagRenShen'");
    target.ivTagRenShen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tag_no_renshen, "field 'ivTagNoRenShen'");
    target.ivTagNoRenShen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tag_allergy_have, "field 'ivTagHaveAllergy'");
    target.ivTagHaveAllergy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tag_allergy_no, "field 'ivTagNoHaveAllergy'");
    target.ivTagNoHaveAllergy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_input_allgery, "field 'llInputAllergy'");
    target.llInputAllergy = (LinearLayout) view;
    // Like every cast in this method, a view of another class at this id throws ClassCastException
    // when inject runs, not later.
    view = finder.findRequiredView(source, R.id.allergy_list, "field 'allergyListView'");
    target.allergyListView = (XListView) view;
    // Bound both as a field and as a click source; tvAllergyAdd below is handled the same way.
    view = finder.findRequiredView(source, R.id.tv_allergy_save, "field 'tvSaveAllergy' and method 'onClick'");
    target.tvSaveAllergy = (TextView) view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // reaches onClick once. doClick passes the view on so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_allergy_history_save, "field 'rlAllergySave'");
    target.rlAllergySave = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_allergy_add, "field 'tvAllergyAdd' and method 'onClick'");
    target.tvAllergyAdd = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_allergy_select, "field 'llAllergySelect'");
    target.llAllergySelect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ed_renshen_date, "field 'edRenShenDate'");
    target.edRenShenDate = (EditText) view;
    view = finder.findRequiredView(source, R.id.allergy_list_line, "field 'allergyListLine'");
    target.allergyListLine = view;
    view = finder.findRequiredView(source, R.id.ll_allergy_info, "field 'llAllergyInfo'");
    target.llAllergyInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_input_renshen_date, "field 'rlInputRenShen'");
    target.rlInputRenShen = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view_allergy_margin_top, "field 'viewAllergyMarginTop'");
    target.viewAllergyMarginTop = view;
    view = finder.findRequiredView(source, R.id.tv_describe_disease, "field 'tvDiseaseTip'");
    target.tvDiseaseTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_allergy_history_tip, "field 'tvAllergyHistoryTip'");
    target.tvAllergyHistoryTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_allergy_history, "field 'tvAllergyHistory'");
    target.tvAllergyHistory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_photograph_tip, "field 'mTvPhotographTip'");
    target.mTvPhotographTip = (TextView) view;
    // From here on, the views are only click sources and are kept in no field. They are the
    // have-allergy and no-allergy rows, the pregnant and not-pregnant rows, and the allergy cancel
    // button, and all call target.onClick.
    view = finder.findRequiredView(source, R.id.ll_have_allergy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_have_allergy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_is_renshen, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_no_renshen, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_allergy_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null each field assigned in inject, so the fragment keeps no references to views it no
   * longer shows. The click listeners stay set on those views and are not removed here.
   */
  public static void reset(com.selvotec.onlineprescribe.activity.FillingInformationFragment target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.mTitleRight = null;
    target.tvPatientName = null;
    target.etPhoneNum = null;
    target.etDiseaseName = null;
    target.tvDiseaseLeftLength = null;
    target.etDiseaseDesc = null;
    target.ivDiseaseVoiceIcon = null;
    target.edtAllergyHistory = null;
    target.ivAllergyHistoryVoiceIcon = null;
    target.tvDiseaseDescLeftLength = null;
    target.tvCommit = null;
    target.iconSelectPatientArrow = null;
    target.mRlSelectPatient = null;
    target.checkboxRecipe = null;
    target.checkboxOperation = null;
    target.checkboxDiagnose = null;
    target.checkboxOtherObjective = null;
    target.layoutIsGestation = null;
    target.ivTagRenShen = null;
    target.ivTagNoRenShen = null;
    target.ivTagHaveAllergy = null;
    target.ivTagNoHaveAllergy = null;
    target.llInputAllergy = null;
    target.allergyListView = null;
    target.tvSaveAllergy = null;
    target.rlAllergySave = null;
    target.tvAllergyAdd = null;
    target.llAllergySelect = null;
    target.edRenShenDate = null;
    target.allergyListLine = null;
    target.llAllergyInfo = null;
    target.rlInputRenShen = null;
    target.viewAllergyMarginTop = null;
    target.tvDiseaseTip = null;
    target.tvAllergyHistoryTip = null;
    target.tvAllergyHistory = null;
    target.mTvPhotographTip = null;
  }
}
