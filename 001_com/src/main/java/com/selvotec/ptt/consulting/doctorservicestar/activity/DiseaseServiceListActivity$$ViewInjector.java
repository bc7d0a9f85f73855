/*
 * Binds DiseaseServiceListActivity's back button and title text view by id from the given source,
 * and reset nulls both fields. The title view comes from hospital_name_tv, the same id the
 * hospital and section screens use.
 */
package com.selvotec.ptt.consulting.doctorservicestar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiseaseServiceListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.doctorservicestar.activity.DiseaseServiceListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hospital_name_tv, "field 'hospitalName'");
    target.hospitalName = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.consulting.doctorservicestar.activity.DiseaseServiceListActivity target) {
    target.back = null;
    target.hospitalName = null;
  }
}
