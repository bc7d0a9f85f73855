/*
 * Binds the title and right-button text views of a FindDoctorByFacultyActivity. inject fetches
 * each view by id from source with findRequiredView, which fails if the view is absent, and casts
 * it into the target field. reset sets both fields back to null.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FindDoctorByFacultyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.FindDoctorByFacultyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'titleTv'");
    target.titleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
    target.selectCity = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.biz.vip.doctor.FindDoctorByFacultyActivity target) {
    target.titleTv = null;
    target.selectCity = null;
  }
}
