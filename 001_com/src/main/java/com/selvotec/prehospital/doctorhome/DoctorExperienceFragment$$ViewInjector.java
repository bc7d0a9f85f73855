/*
 * Binds DoctorExperienceFragment's patient-count TextView from its content view, and reset sets
 * that field back to null.
 */
package com.selvotec.prehospital.doctorhome;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorExperienceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorExperienceFragment target, Object source) {
    View view;
    // Missing ids fail inside findRequiredView, whose message names the patientNumber field.
    view = finder.findRequiredView(source, R.id.tv_patient_number, "field 'patientNumber'");
    target.patientNumber = (TextView) view;
  }

  public static void reset(DoctorExperienceFragment target) {
    target.patientNumber = null;
  }
}
