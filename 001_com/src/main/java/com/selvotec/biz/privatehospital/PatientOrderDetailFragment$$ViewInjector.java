/*
 * Binds the five views of PatientOrderDetailFragment from a layout source and clears them again.
 * inject looks up each view by id through the ButterKnife Finder and casts it into the matching
 * target field; reset sets the same five fields back to null, so they are unusable after a reset
 * until inject runs again.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;

public class PatientOrderDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.PatientOrderDetailFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so the layout
    // must contain all five ids.
    view = finder.findRequiredView(source, R.id.tv_patient_name_and_sex, "field 'tvPatientNameAndSex'");
    target.tvPatientNameAndSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_other_info, "field 'tvPatientOtherInfo'");
    target.tvPatientOtherInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_detail, "field 'diseaseDetail'");
    target.diseaseDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_name, "field 'diseaseName'");
    target.diseaseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridview_inspect_datum, "field 'girdView'");
    target.girdView = (XGridView) view;
  }

  public static void reset(com.selvotec.biz.privatehospital.PatientOrderDetailFragment target) {
    target.tvPatientNameAndSex = null;
    target.tvPatientOtherInfo = null;
    target.diseaseDetail = null;
    target.diseaseName = null;
    target.girdView = null;
  }
}
