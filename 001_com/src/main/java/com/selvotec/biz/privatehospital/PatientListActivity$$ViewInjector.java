/*
 * Binds PatientListActivity's views: inject looks up the required tv_title, btn_title_right and
 * add_new_patient views in source and stores each as a TextView on the target; reset sets all
 * three fields back to null.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PatientListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_new_patient, "field 'addNewPatient'");
    target.addNewPatient = (TextView) view;
  }

  public static void reset(PatientListActivity target) {
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.addNewPatient = null;
  }
}
