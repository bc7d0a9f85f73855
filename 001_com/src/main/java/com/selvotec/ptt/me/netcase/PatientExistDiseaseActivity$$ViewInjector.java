/*
 * ButterKnife view binder for PatientExistDiseaseActivity. inject resolves each annotated view ID
 * against source through the finder, casts it to the field's declared type and assigns it to the
 * activity's package-private field. reset nulls the same nine fields, so the two methods must stay
 * in step with the @InjectView fields.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientExistDiseaseActivity$$ViewInjector {
  /**
   * findRequiredView fails rather than returning null when an ID is absent from the inflated
   * layout, and the quoted field name is the text of that failure. Each lookup reuses the single
   * local view before the cast.
   */
  public static void inject(ButterKnife.Finder finder, PatientExistDiseaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_patient_base_info, "field 'tvPatientBaseInfo'");
    target.tvPatientBaseInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_patient_phone, "field 'layoutPatientPhone'");
    target.layoutPatientPhone = view;
    view = finder.findRequiredView(source, R.id.layout_allergy, "field 'layoutAllergy'");
    target.layoutAllergy = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.layout_allergy_list, "field 'layoutAllergyList'");
    target.layoutAllergyList = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.layout_disease_history, "field 'layoutDiseaseHistory'");
    target.layoutDiseaseHistory = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.layout_disease_history_list, "field 'layoutDiseaseHistoryList'");
    target.layoutDiseaseHistoryList = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.layout_disease_desc, "field 'layoutDiseaseDesc'");
    target.layoutDiseaseDesc = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.layout_disease_desc_list, "field 'layoutDiseaseDescList'");
    target.layoutDiseaseDescList = (ViewGroup) view;
  }

  /**
   * Clears every field set by inject so the activity stops holding references to the detached
   * views.
   */
  public static void reset(PatientExistDiseaseActivity target) {
    target.tvPatientBaseInfo = null;
    target.tvDiseaseName = null;
    target.layoutPatientPhone = null;
    target.layoutAllergy = null;
    target.layoutAllergyList = null;
    target.layoutDiseaseHistory = null;
    target.layoutDiseaseHistoryList = null;
    target.layoutDiseaseDesc = null;
    target.layoutDiseaseDescList = null;
  }
}
