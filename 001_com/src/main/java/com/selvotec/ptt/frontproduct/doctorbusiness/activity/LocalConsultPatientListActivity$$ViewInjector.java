/*
 * Binds LocalConsultPatientListActivity's title, right-button and add-patient views by id, casting
 * each to TextView. No click listeners are set here, and reset clears the three fields.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class LocalConsultPatientListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LocalConsultPatientListActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_new_patient, "field 'addNewPatient'");
    target.addNewPatient = (TextView) view;
  }

  public static void reset(LocalConsultPatientListActivity target) {
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.addNewPatient = null;
  }
}
