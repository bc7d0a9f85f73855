/*
 * Binds DiseaseTreatmentFragment's title and three text fields to views found in source, and wires
 * the two title-bar buttons to its onBackClick and onRightClick through debouncing click
 * listeners. inject must run before the fragment touches those fields, and reset clears them
 * again.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiseaseTreatmentFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given description when an id is absent, so every listed view
   * must exist in the layout passed as source.
   */
  public static void inject(ButterKnife.Finder finder, final DiseaseTreatmentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_disease_data, "field 'diseaseDescription'");
    target.diseaseDescription = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_disease_treatment_data, "field 'medicineDescription'");
    target.medicineDescription = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_disease_treatment_other_data, "field 'majorTreatment'");
    target.majorTreatment = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_title_right, "method 'onRightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onRightClick();
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listeners stay attached to the views.
   */
  public static void reset(DiseaseTreatmentFragment target) {
    target.tv_title = null;
    target.diseaseDescription = null;
    target.medicineDescription = null;
    target.majorTreatment = null;
  }
}
