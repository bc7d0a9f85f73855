/*
 * Binds the one ll_view field of DoctorForRegisterEmptyAdapterItem by looking up R.id.ll_view in
 * the source, and reset sets it back to null. findRequiredView fails with an error naming the
 * field when the id is absent.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorForRegisterEmptyAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorForRegisterEmptyAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = view;
  }

  public static void reset(DoctorForRegisterEmptyAdapterItem target) {
    target.ll_view = null;
  }
}
