/*
 * Binds the detail activity's annotated view fields to the views in a given source, and clears
 * them again. inject takes a ButterKnife.Finder and a source object. It looks up each of the 24
 * ids in turn and stores the cast result in the matching package-private field of the target.
 * reset sets the same 24 fields back to null. Both methods must list the same fields, so adding or
 * removing a bound view means editing both methods and the activity's annotated fields together.
 */
package com.selvotec.menzhen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;

/**
 * Holds no state. Both methods are static and act only on the target passed in.
 */
public class MenzhenBingliDetailActivity$$ViewInjector {
  /**
   * Every lookup is required: the finder treats an id missing from the source as an error, and the
   * quoted string names the field in that error. Each cast must match the field's declared type.
   * So in the layout the ll_ ids must be LinearLayouts, the tv_ ids TextViews and the two gv_ ids
   * XGridViews.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.menzhen.MenzhenBingliDetailActivity target, Object source) {
    // Reused for each lookup; only the cast result stored in the target is kept.
    View view;
    view = finder.findRequiredView(source, R.id.tv_patient_base_info, "field 'tvPatientBaseInfo'");
    target.tvPatientBaseInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_patient_base_info, "field 'llPatientBaseInfo'");
    target.llPatientBaseInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_disease_name, "field 'llDiseaseName'");
    target.llDiseaseName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_how_long, "field 'tvHowLong'");
    target.tvHowLong = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_how_long, "field 'llHowLong'");
    target.llHowLong = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_gestation, "field 'tvGestation'");
    target.tvGestation = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_gestation, "field 'llGestation'");
    target.llGestation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_allergy_list, "field 'llAllergyList'");
    target.llAllergyList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_allergy_list_container, "field 'llAllergyListContainer'");
    target.llAllergyListContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_disease_history, "field 'llDiseaseHistory'");
    target.llDiseaseHistory = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_disease_history_container, "field 'llDiseaseHistoryContainer'");
    target.llDiseaseHistoryContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_hospital_list, "field 'llHospitalList'");
    target.llHospitalList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_hospital_container, "field 'llHospitalContainer'");
    target.llHospitalContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_medicine_usage, "field 'llMedicineUsage'");
    target.llMedicineUsage = (LinearLayout) view;
    // The id is singular while the field name is plural. Both must stay as written to match the
    // layout and the activity.
    view = finder.findRequiredView(source, R.id.gv_medicine_usage_attachment, "field 'gvMedicineUsageAttachments'");
    target.gvMedicineUsageAttachments = (XGridView) view;
    view = finder.findRequiredView(source, R.id.ll_medicine_usage_container, "field 'llMedicineUsageContainer'");
    target.llMedicineUsageContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_disease_condition, "field 'tvDiseaseCondition'");
    target.tvDiseaseCondition = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_disease_condition_attachments, "field 'gvDiseaseConditionAttachments'");
    target.gvDiseaseConditionAttachments = (XGridView) view;
    view = finder.findRequiredView(source, R.id.ll_disease_condition, "field 'llDiseaseCondition'");
    target.llDiseaseCondition = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hope_help, "field 'tvHopeHelp'");
    target.tvHopeHelp = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_hope_help, "field 'llHopeHelp'");
    target.llHopeHelp = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_consult_title, "field 'tvConsultTitle'");
    target.tvConsultTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_consult_title, "field 'llConsultTitle'");
    target.llConsultTitle = (LinearLayout) view;
  }

  /**
   * Drops every view reference that inject set. Until inject runs again, all 24 fields read as
   * null, so any code touching them after this call sees null instead of a view.
   */
  public static void reset(com.selvotec.menzhen.MenzhenBingliDetailActivity target) {
    target.tvPatientBaseInfo = null;
    target.llPatientBaseInfo = null;
    target.tvDiseaseName = null;
    target.llDiseaseName = null;
    target.tvHowLong = null;
    target.llHowLong = null;
    target.tvGestation = null;
    target.llGestation = null;
    target.llAllergyList = null;
    target.llAllergyListContainer = null;
    target.llDiseaseHistory = null;
    target.llDiseaseHistoryContainer = null;
    target.llHospitalList = null;
    target.llHospitalContainer = null;
    target.llMedicineUsage = null;
    target.gvMedicineUsageAttachments = null;
    target.llMedicineUsageContainer = null;
    target.tvDiseaseCondition = null;
    target.gvDiseaseConditionAttachments = null;
    target.llDiseaseCondition = null;
    target.tvHopeHelp = null;
    target.llHopeHelp = null;
    target.tvConsultTitle = null;
    target.llConsultTitle = null;
  }
}
