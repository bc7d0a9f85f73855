/*
 * Binds RankHospitalActivity's back icon and hospital-name text to their views, casting them to
 * ImageView and TextView. reset sets both fields back to null.
 */
package com.selvotec.ptt.doctorbrand.servicestar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class RankHospitalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.servicestar.activity.RankHospitalActivity target, Object source) {
    View view;
    // findRequiredView reports the given field description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.hospital_name_tv, "field 'hospitalName'");
    target.hospitalName = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.ptt.doctorbrand.servicestar.activity.RankHospitalActivity target) {
    target.back = null;
    target.hospitalName = null;
  }
}
