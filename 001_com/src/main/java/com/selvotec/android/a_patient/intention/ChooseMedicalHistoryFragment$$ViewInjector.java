/*
 * Binds the list view with id lv_medical_history from the given source into the fragment's
 * lvMedicalHistory field, and reset sets that field back to null.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ChooseMedicalHistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.ChooseMedicalHistoryFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the view is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.lv_medical_history, "field 'lvMedicalHistory'");
    target.lvMedicalHistory = (ListView) view;
  }

  public static void reset(com.selvotec.android.a_patient.intention.ChooseMedicalHistoryFragment target) {
    target.lvMedicalHistory = null;
  }
}
