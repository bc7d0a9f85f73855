/*
 * Binds the IntentionFragment's view fields to views in its inflated layout, and later clears
 * them. inject walks a fixed list of layout ids. For each id it asks the ButterKnife Finder for
 * the view inside source, casts it to the field's declared widget type and stores it on target.
 * reset sets the same 34 fields back to null. inject must run before the fragment touches any of
 * these fields, and the id/field pairs here must stay in step with the @InjectView annotations on
 * the fragment.
 */
package com.selvotec.ptt.me.telcase;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Holds no state; both methods are static and act only on the target passed in.
 */
public class IntentionFragment$$ViewInjector {
  /**
   * source is the object the views are searched in; the fragment's init passes its root view
   * through ButterKnife.inject. findRequiredView fails instead of returning null when an id is
   * missing, and the quoted field text names the field it was for. So a layout lacking
   * R.id.tv_disease stops injection at that lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.telcase.IntentionFragment target, Object source) {
    // A single reused local: each lookup overwrites it before the cast, so the pairs below do not
    // depend on one another's order.
    View view;
    view = finder.findRequiredView(source, R.id.tv_tel_purpose, "field 'tvTelPurpose'");
    // The cast must match the widget declared in the layout. If the view behind tv_tel_purpose
    // were not a TextView, this line would throw ClassCastException.
    target.tvTelPurpose = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tel_purpose_layout, "field 'llTelPurposeLayout'");
    target.llTelPurposeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tel_purpose_title, "field 'telPurposeTitle'");
    target.telPurposeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name_and_sex, "field 'mPationNameAndSex'");
    target.mPationNameAndSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_other_info, "field 'mPationOtherInfo'");
    target.mPationOtherInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_title, "field 'mConsultTitle'");
    target.mConsultTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_want_help_title, "field 'mHolpHelpTitle'");
    target.mHolpHelpTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_condition_desc, "field 'mConditionDesc'");
    target.mConditionDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease, "field 'mDisease'");
    target.mDisease = (TextView) view;
    // List and grid views are bound the same way as the text views; the fragment sets their
    // adapters only after data arrives.
    view = finder.findRequiredView(source, R.id.listview_hosptial, "field 'mHosptials_listView'");
    target.mHosptials_listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.listview_treat_condition, "field 'mTreateCondition_listView'");
    target.mTreateCondition_listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.listview_medicine_condition, "field 'mMedicine_listView'");
    target.mMedicine_listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.gridview_description, "field 'mCondition_gridView'");
    target.mCondition_gridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.listview_anamnesis, "field 'mAnamnesis_listView'");
    target.mAnamnesis_listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.listview_treat_and_detection, "field 'mTreat_and_etection_listView'");
    target.mTreat_and_etection_listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.gridview_treat_condition, "field 'mTreatement_gridView'");
    target.mTreatement_gridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.gridview_medicine, "field 'mMedicine_gridView'");
    target.mMedicine_gridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.gridview_inspect_datum, "field 'mInspectDatum_gridView'");
    target.mInspectDatum_gridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.ll_patient_condition_layout, "field 'mDisease_ll'");
    target.mDisease_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_hospital_layout, "field 'mHospital_ll'");
    target.mHospital_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_treat_condition_layout, "field 'mTreateCondition_ll'");
    target.mTreateCondition_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_medicine_condition_layout, "field 'mMedicineCondition_ll'");
    target.mMedicineCondition_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_anamnesis_layout, "field 'mAnamnesis_ll'");
    target.mAnamnesis_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_treat_and_detection_layout, "field 'mTreat_and_detection_ll'");
    target.mTreat_and_detection_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_inspect_datum_layout, "field 'mInspectDatum_ll'");
    target.mInspectDatum_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_consult_layout, "field 'mConsultTitle_ll'");
    target.mConsultTitle_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_want_help_layout, "field 'mHopeHelp_ll'");
    target.mHopeHelp_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_condition_description_layout, "field 'mConditionDesc_ll'");
    target.mConditionDesc_ll = (RelativeLayout) view;
    // consult_title and tv_consult_title are distinct ids bound to separate fields, so the layout
    // must contain both.
    view = finder.findRequiredView(source, R.id.consult_title, "field 'mConsultTitle_Top'");
    target.mConsultTitle_Top = (TextView) view;
    view = finder.findRequiredView(source, R.id.want_help_title, "field 'mHolpHelp_Top'");
    target.mHolpHelp_Top = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_pregnancy_condition, "field 'mRlPregnancyCondition'");
    target.mRlPregnancyCondition = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_pregnancy_detail, "field 'mTvPregnancyDetail'");
    target.mTvPregnancyDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_allergic_history, "field 'mRlAllergicHistory'");
    target.mRlAllergicHistory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_allergic_history_detail, "field 'mTvAllergicHistoryDetail'");
    target.mTvAllergicHistoryDetail = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, so the fragment stops referencing the views. Any field
   * added to inject needs a matching line here.
   */
  public static void reset(com.selvotec.ptt.me.telcase.IntentionFragment target) {
    target.tvTelPurpose = null;
    target.llTelPurposeLayout = null;
    target.telPurposeTitle = null;
    target.mPationNameAndSex = null;
    target.mPationOtherInfo = null;
    target.mConsultTitle = null;
    target.mHolpHelpTitle = null;
    target.mConditionDesc = null;
    target.mDisease = null;
    target.mHosptials_listView = null;
    target.mTreateCondition_listView = null;
    target.mMedicine_listView = null;
    target.mCondition_gridView = null;
    target.mAnamnesis_listView = null;
    target.mTreat_and_etection_listView = null;
    target.mTreatement_gridView = null;
    target.mMedicine_gridView = null;
    target.mInspectDatum_gridView = null;
    target.mDisease_ll = null;
    target.mHospital_ll = null;
    target.mTreateCondition_ll = null;
    target.mMedicineCondition_ll = null;
    target.mAnamnesis_ll = null;
    target.mTreat_and_detection_ll = null;
    target.mInspectDatum_ll = null;
    target.mConsultTitle_ll = null;
    target.mHopeHelp_ll = null;
    target.mConditionDesc_ll = null;
    target.mConsultTitle_Top = null;
    target.mHolpHelp_Top = null;
    target.mRlPregnancyCondition = null;
    target.mTvPregnancyDetail = null;
    target.mRlAllergicHistory = null;
    target.mTvAllergicHistoryDetail = null;
  }
}
