/*
 * Binds the four views of PatientDetailInfoFragment by resource id and clears them again. inject
 * looks up each required view in the source, casts it to the field's type and stores it on the
 * target. reset sets the same four fields to null, so the fragment must not use them after reset
 * until inject runs again.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientDetailInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PatientDetailInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "field 'ivDiseaseIcon'");
    target.ivDiseaseIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_disease_desc, "field 'etDiseaseDesc'");
    target.etDiseaseDesc = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_enter_disease, "field 'tvEnterDisease'");
    target.tvEnterDisease = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_disease_name, "field 'etDiseaseName'");
    target.etDiseaseName = (EditText) view;
  }

  public static void reset(PatientDetailInfoFragment target) {
    target.ivDiseaseIcon = null;
    target.etDiseaseDesc = null;
    target.tvEnterDisease = null;
    target.etDiseaseName = null;
  }
}
