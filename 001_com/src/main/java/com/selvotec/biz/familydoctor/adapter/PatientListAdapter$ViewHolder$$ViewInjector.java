/*
 * Binds the five views of a PatientListAdapter.ViewHolder: inject looks up each required view by
 * id in source through the finder and casts it to the field's type, and reset nulls the same
 * fields so the holder no longer references the row's views.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PatientListAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife reports when a required view is
    // missing from the row layout.
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_has_doctor, "field 'tvPatientHasDoctor'");
    target.tvPatientHasDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_btn_right, "field 'ivBtnRight'");
    target.ivBtnRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_no_doctor, "field 'tvPatientNoDoctor'");
    target.tvPatientNoDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_goto_flow, "field 'tvPaitentGotoFlow'");
    target.tvPaitentGotoFlow = (TextView) view;
  }

  public static void reset(PatientListAdapter.ViewHolder target) {
    target.tvPatientName = null;
    target.tvPatientHasDoctor = null;
    target.ivBtnRight = null;
    target.tvPatientNoDoctor = null;
    target.tvPaitentGotoFlow = null;
  }
}
