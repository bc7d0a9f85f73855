/*
 * Binds the title text and the right-button text of a FindDoctorByHospitalActivity. inject finds
 * each by id in source with findRequiredView, which fails when the id is missing, and casts the
 * view into the matching target field. reset clears both fields to null.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FindDoctorByHospitalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.FindDoctorByHospitalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'titleTv'");
    target.titleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
    target.selectCity = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.biz.vip.doctor.FindDoctorByHospitalActivity target) {
    target.titleTv = null;
    target.selectCity = null;
  }
}
