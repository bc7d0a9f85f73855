/*
 * Binds the four views of AddPatientConditionFragment's layout onto the fragment's fields. Clicks
 * on the voice icon and on the enter-disease text are routed to the fragment's onClick.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AddPatientConditionFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails with the given description if its id is missing from the
   * source. The two clickable views get DebouncingOnClickListener wrappers, so rapid repeated taps
   * reach onClick once.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.fragment.AddPatientConditionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "field 'ivDiseaseIcon' and method 'onClick'");
    target.ivDiseaseIcon = (android.widget.ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etDiseaseDesc = (android.widget.EditText) finder.findRequiredView(source, R.id.et_disease_desc, "field 'etDiseaseDesc'");
    view = finder.findRequiredView(source, R.id.tv_enter_disease, "field 'tvEnterDisease' and method 'onClick'");
    target.tvEnterDisease = (android.widget.TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etDiseaseName = (android.widget.EditText) finder.findRequiredView(source, R.id.et_disease_name, "field 'etDiseaseName'");
  }

  /**
   * Clears the four fields that inject set.
   */
  public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.fragment.AddPatientConditionFragment target) {
    target.ivDiseaseIcon = null;
    target.etDiseaseDesc = null;
    target.tvEnterDisease = null;
    target.etDiseaseName = null;
  }
}
