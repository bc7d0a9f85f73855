/*
 * Binds the fields of a FillOrderFragment to views found in an inflated layout, wires its click
 * handling, and later clears those fields again. inject asks the finder for each required view by
 * resource id, casts it to the field's declared type and stores it on the target. For each view
 * whose description names method 'onClick', it also sets a debouncing listener that forwards the
 * clicked view to target.onClick, one handler that tells views apart by id. reset nulls the same
 * fields and is meant to follow inject, as the fragment's onDestroyView does through
 * ButterKnife.reset.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.comm.view.StatusLayout;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.view.XListView;

/**
 * Holds only static methods and no state; ButterKnife locates this class from the fragment's class
 * name when the fragment calls ButterKnife.inject or ButterKnife.reset.
 */
public class FillOrderFragment$$ViewInjector {
  /**
   * target is final because each anonymous listener captures it and calls it later, when its view
   * is clicked. source is whatever the finder accepts; here it is the content view that init
   * passes to ButterKnife.inject. The single local view is reused for every lookup, so each
   * listener has to be attached right after its own lookup, before view is reassigned.
   */
  public static void inject(ButterKnife.Finder finder, final FillOrderFragment target, Object source) {
    View view;
    // findRequiredView throws an exception that includes the description string when the id is
    // absent from source, so every id listed here must exist in the fragment's layout. The cast on
    // the next line then fails if the view found has a different type.
    view = finder.findRequiredView(source, R.id.id_status_layout, "field 'idStatusLayout'");
    target.idStatusLayout = (StatusLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name_tip, "field 'tvNameTip'");
    target.tvNameTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_select_patients, "field 'rlSelectPatients' and method 'onClick'");
    target.rlSelectPatients = (RelativeLayout) view;
    // DebouncingOnClickListener calls doClick only while a shared enabled flag is set, and it
    // re-enables the flag with a post to the view. A second tap on any of these views that lands
    // before that post runs is dropped rather than delivered to onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener forwards to the same onClick, which switches on v.getId(); a view wired
          // here but missing from that switch does nothing when clicked.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_disease, "field 'rlDisease' and method 'onClick'");
    target.rlDisease = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_department_tip, "field 'tvDepartmentTip'");
    target.tvDepartmentTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_department, "field 'gridView'");
    target.gridView = (XGridView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_tip, "field 'tvDiseaseTip'");
    target.tvDiseaseTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_disease_desc, "field 'etDiseaseDesc'");
    target.etDiseaseDesc = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "field 'ivDiseaseVoiceIcon' and method 'onClick'");
    target.ivDiseaseVoiceIcon = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_allergy_history, "field 'etAllergyHistory'");
    target.etAllergyHistory = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_allergy_history_voice_icon, "field 'ivAllergyHistoryVoiceIcon' and method 'onClick'");
    target.ivAllergyHistoryVoiceIcon = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The commit button gets the same debouncing, so a rapid second tap does not reach onClick
    // while the first one is still being handled.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay'");
    target.rlPay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_renshen, "field 'llRenShen'");
    target.llRenShen = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tag_renshen, "field 'ivTagRenShen'");
    target.ivTagRenShen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tag_no_renshen, "field 'ivTagNoRenShen'");
    target.ivTagNoRenShen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_desc_left_length, "field 'tvDiseaseDescLeftLength'");
    target.tvDiseaseDescLeftLength = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_desc_left_length_remain, "field 'tvDiseaseDescLeftLengthRemain'");
    target.tvDiseaseDescLeftLengthRemain = (TextView) view;
    view = finder.findRequiredView(source, R.id.scroll_parent, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.view_department_line, "field 'viewDepartmentLine'");
    // viewDepartmentLine and allergyListLine are declared as plain View, so their assignments need
    // no cast and accept any view type.
    target.viewDepartmentLine = view;
    view = finder.findRequiredView(source, R.id.iv_tag_allergy_have, "field 'ivTagHaveAllergy'");
    target.ivTagHaveAllergy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tag_allergy_no, "field 'ivTagNoHaveAllergy'");
    target.ivTagNoHaveAllergy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_input_allgery, "field 'llInputAllergy'");
    target.llInputAllergy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.allergy_list, "field 'allergyListView'");
    target.allergyListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.tv_allergy_save, "field 'tvSaveAllergy' and method 'onClick'");
    target.tvSaveAllergy = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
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
          android.view.View p0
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
    view = finder.findRequiredView(source, R.id.tv_allergy_history_tip, "field 'tvAllergyHistoryTip'");
    target.tvAllergyHistoryTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_allergy_history, "field 'tvAllergyHistory'");
    target.tvAllergyHistory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_allergy_cancel, "field 'tvAllergyCancel' and method 'onClick'");
    target.tvAllergyCancel = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These four views carry only a click handler and no field, so reset below has nothing to
    // clear for them. reset removes no listeners, here or above.
    view = finder.findRequiredView(source, R.id.rl_is_renshen, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_no_renshen, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_have_allergy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_have_allergy, "method 'onClick'");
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
   * Nulls every field that inject assigned, in the same order, so the fragment holds no views
   * after its view is destroyed. Between this call and the next inject, any code that reads one of
   * these fields gets null. Click-only views have no field and therefore no line here.
   */
  public static void reset(FillOrderFragment target) {
    target.idStatusLayout = null;
    target.tvNameTip = null;
    target.tvPatientName = null;
    target.rlSelectPatients = null;
    target.tvDiseaseName = null;
    target.rlDisease = null;
    target.tvDepartmentTip = null;
    target.gridView = null;
    target.tvDiseaseTip = null;
    target.etDiseaseDesc = null;
    target.ivDiseaseVoiceIcon = null;
    target.etAllergyHistory = null;
    target.ivAllergyHistoryVoiceIcon = null;
    target.btnCommit = null;
    target.rlPay = null;
    target.llRenShen = null;
    target.ivTagRenShen = null;
    target.ivTagNoRenShen = null;
    target.tvDiseaseDescLeftLength = null;
    target.tvDiseaseDescLeftLengthRemain = null;
    target.scrollView = null;
    target.viewDepartmentLine = null;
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
    target.tvAllergyHistoryTip = null;
    target.tvAllergyHistory = null;
    target.tvAllergyCancel = null;
  }
}
