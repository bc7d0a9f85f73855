/*
 * Binds the action-bar title of PConSucWithDoctorBusinessActivity, looked up by its
 * com.example.payui id and cast to TextView; reset clears it.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.payui.R;

public class PConSucWithDoctorBusinessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PConSucWithDoctorBusinessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
  }

  public static void reset(PConSucWithDoctorBusinessActivity target) {
    target.actionBarTitle = null;
  }
}
