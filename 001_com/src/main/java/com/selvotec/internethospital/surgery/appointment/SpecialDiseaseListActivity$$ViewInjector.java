/*
 * Binds the back ImageView of SpecialDiseaseListActivity by id and clears it again on reset.
 */
package com.selvotec.internethospital.surgery.appointment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SpecialDiseaseListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SpecialDiseaseListActivity target, Object source) {
    View view;
    // The lookup fails when the view is missing, and the field name is passed to identify it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
  }

  public static void reset(SpecialDiseaseListActivity target) {
    target.ivBack = null;
  }
}
