/*
 * Binds the back ImageView of SpecialDiseaseDoctorListActivity by id and clears it again on reset.
 */
package com.selvotec.internethospital.surgery.appointment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SpecialDiseaseDoctorListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SpecialDiseaseDoctorListActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the field name is passed for that error
    // message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
  }

  public static void reset(SpecialDiseaseDoctorListActivity target) {
    target.ivBack = null;
  }
}
