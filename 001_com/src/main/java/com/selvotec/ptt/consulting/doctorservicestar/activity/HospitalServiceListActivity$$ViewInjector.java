/*
 * Looks up the back image view and the hospital-name text view by id in the given source and
 * assigns them to HospitalServiceListActivity's fields. reset sets both fields back to null so the
 * activity drops its view references.
 */
package com.selvotec.ptt.consulting.doctorservicestar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalServiceListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.doctorservicestar.activity.HospitalServiceListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hospital_name_tv, "field 'hospitalName'");
    target.hospitalName = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.consulting.doctorservicestar.activity.HospitalServiceListActivity target) {
    target.back = null;
    target.hospitalName = null;
  }
}
