/*
 * Connects SimpleFillingInformationActivity to its layout. inject looks up each view by id through
 * the ButterKnife finder, casts it where the field has a narrower type, and stores it on the
 * target. It also wires seven views to target.onInjectClick through debouncing click listeners.
 * reset clears every field that inject set. inject must run after the layout exists, because each
 * lookup is required and fails if the id is missing.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.Button;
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

public class SimpleFillingInformationActivity$$ViewInjector {
  /**
   * source is the object views are searched in; the activity passes itself through
   * ButterKnife.inject(this). The quoted description names the field or method that needs the
   * view, so a missing id produces an error naming that use.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.SimpleFillingInformationActivity target, Object source) {
    View view;
    // view is a scratch variable reused for each lookup. It is needed where a field is stored and
    // a listener is also attached to the same view.
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'btnBack'");
    target.btnBack = view;
    // For fields whose declared type is TextView, EditText, ImageView, LinearLayout,
    // RelativeLayout, CheckBox, Button or XListView, the cast fails if the layout element is of
    // another type.
    target.tvPatientName = (TextView) finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.edt_phone_num, "field 'edtPhoneNum'");
    target.edtPhoneNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_phone_num, "field 'layoutPhoneNum'");
    target.layoutPhoneNum = view;
    view = finder.findRequiredView(source, R.id.line_below_phone, "field 'lineBelowPhone'");
    target.lineBelowPhone = view;
    target.edtDiseaseName = (EditText) finder.findRequiredView(source, R.id.edt_disease_name, "field 'edtDiseaseName'");
    view = finder.findRequiredView(source, R.id.checkbox_recipe, "field 'checkboxRecipe'");
    target.checkboxRecipe = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkbox_operation, "field 'checkboxOperation'");
    target.checkboxOperation = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkbox_diagnose, "field 'checkboxDiagnose'");
    target.checkboxDiagnose = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkbox_other_objective, "field 'checkboxOtherObjective'");
    target.checkboxOtherObjective = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.et_allergy_history, "field 'edtAllergyHistory'");
    target.edtAllergyHistory = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_allergy_history_voice_icon, "field 'btnVoiceInputAllergy'");
    target.btnVoiceInputAllergy = view;
    target.edtDiseaseDesc = (EditText) finder.findRequiredView(source, R.id.edt_disease_desc, "field 'edtDiseaseDesc'");
    view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "field 'btnVoiceInputDesc'");
    target.btnVoiceInputDesc = view;
    target.btnCommit = (Button) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.ll_renshen, "field 'layoutIsGestation'");
    target.layoutIsGestation = view;
    target.ivTagRenShen = (ImageView) finder.findRequiredView(source, R.id.iv_tag_renshen, "field 'ivTagRenShen'");
    view = finder.findRequiredView(source, R.id.iv_tag_no_renshen, "field 'ivTagNoRenShen'");
    target.ivTagNoRenShen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ed_renshen_date, "field 'edRenShenDate'");
    target.edRenShenDate = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_title_disease_desc, "field 'layoutTitleDiseaseDesc'");
    target.layoutTitleDiseaseDesc = view;
    view = finder.findRequiredView(source, R.id.layout_disease_desc, "field 'layoutDiseaseDesc'");
    target.layoutDiseaseDesc = view;
    view = finder.findRequiredView(source, R.id.layout_choose_picture, "field 'layoutChoosePicture'");
    target.layoutChoosePicture = view;
    target.ivTagHaveAllergy = (ImageView) finder.findRequiredView(source, R.id.iv_tag_allergy_have, "field 'ivTagHaveAllergy'");
    view = finder.findRequiredView(source, R.id.iv_tag_allergy_no, "field 'ivTagNoHaveAllergy'");
    target.ivTagNoHaveAllergy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_input_allgery, "field 'llInputAllergy'");
    target.llInputAllergy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_allergy_history_save, "field 'rlAllergySave'");
    target.rlAllergySave = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_paste, "field 'llPaste'");
    target.llPaste = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.allergy_list, "field 'allergyListView'");
    target.allergyListView = (XListView) view;
    // tv_allergy_save serves both as a field and as a click source, so its description lists both
    // the field and onInjectClick.
    view = finder.findRequiredView(source, R.id.tv_allergy_save, "field 'tvSaveAllergy' and method 'onInjectClick'");
    target.tvSaveAllergy = (TextView) view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap on save does not add the same allergy entry twice in one burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every click binding in this method calls the same onInjectClick, which tells the views
          // apart with a switch on getId.
          target.onInjectClick(p0);
        }
      });
    // tv_allergy_add is stored as a field because dealAllergyViews toggles its visibility, and it
    // is also bound to the shared click handler.
    view = finder.findRequiredView(source, R.id.tv_allergy_add, "field 'tvAllergyAdd' and method 'onInjectClick'");
    target.tvAllergyAdd = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInjectClick(p0);
        }
      });
    target.llAllergySelect = (LinearLayout) finder.findRequiredView(source, R.id.ll_allergy_select, "field 'llAllergySelect'");
    view = finder.findRequiredView(source, R.id.allergy_list_line, "field 'allergyListLine'");
    target.allergyListLine = view;
    target.llAllergyInfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_allergy_info, "field 'llAllergyInfo'");
    view = finder.findRequiredView(source, R.id.rl_input_renshen_date, "field 'rlInputRenShen'");
    target.rlInputRenShen = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view_allergy_margin_top, "field 'viewAllergyMarginTop'");
    target.viewAllergyMarginTop = view;
    target.tvAllergyHistoryTip = (TextView) finder.findRequiredView(source, R.id.tv_allergy_history_tip, "field 'tvAllergyHistoryTip'");
    view = finder.findRequiredView(source, R.id.tv_allergy_history, "field 'tvAllergyHistory'");
    target.tvAllergyHistory = (TextView) view;
    // The next five bindings attach only a listener. Their views are not kept on the target, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_have_allergy, "method 'onInjectClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInjectClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_have_allergy, "method 'onInjectClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInjectClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_is_renshen, "method 'onInjectClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInjectClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_no_renshen, "method 'onInjectClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInjectClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_allergy_cancel, "method 'onInjectClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInjectClick(p0);
        }
      });
  }

  /**
   * Nulls each field that inject assigned, in the same order, so the target holds no view
   * references afterwards. Listeners attached in inject stay on the views themselves.
   */
  public static void reset(com.selvotec.onlineprescribe.activity.SimpleFillingInformationActivity target) {
    target.btnBack = null;
    target.tvPatientName = null;
    target.edtPhoneNum = null;
    target.layoutPhoneNum = null;
    target.lineBelowPhone = null;
    target.edtDiseaseName = null;
    target.checkboxRecipe = null;
    target.checkboxOperation = null;
    target.checkboxDiagnose = null;
    target.checkboxOtherObjective = null;
    target.edtAllergyHistory = null;
    target.btnVoiceInputAllergy = null;
    target.edtDiseaseDesc = null;
    target.btnVoiceInputDesc = null;
    target.btnCommit = null;
    target.layoutIsGestation = null;
    target.ivTagRenShen = null;
    target.ivTagNoRenShen = null;
    target.edRenShenDate = null;
    target.layoutTitleDiseaseDesc = null;
    target.layoutDiseaseDesc = null;
    target.layoutChoosePicture = null;
    target.ivTagHaveAllergy = null;
    target.ivTagNoHaveAllergy = null;
    target.llInputAllergy = null;
    target.rlAllergySave = null;
    target.llPaste = null;
    target.allergyListView = null;
    target.tvSaveAllergy = null;
    target.tvAllergyAdd = null;
    target.llAllergySelect = null;
    target.allergyListLine = null;
    target.llAllergyInfo = null;
    target.rlInputRenShen = null;
    target.viewAllergyMarginTop = null;
    target.tvAllergyHistoryTip = null;
    target.tvAllergyHistory = null;
  }
}
