/*
 * Binds MedicalDataFragment's seven view fields by id from the fragment's content view and routes
 * clicks on the voice button to the fragment's onClick. ButterKnife.inject in the fragment's init
 * reaches this class, after which every field is set. reset nulls all seven again.
 */
package com.selvotec.android.a_patient.intention.medical;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MedicalDataFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.medical.MedicalDataFragment target, Object source) {
    View view;
    // The layout id et_supply_data is bound to the field et_condition_desc. Id and field name
    // differ here, so search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.et_supply_data, "field 'et_condition_desc'");
    target.et_condition_desc = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_netcase_title, "field 'et_netcase_title'");
    target.et_netcase_title = (EditText) view;
    // Only this view gets a click listener. The debouncing listener drops a repeat click that
    // arrives before it re-enables itself, so one quick double tap opens the speech dialog once.
    view = finder.findRequiredView(source, R.id.iv_add_patientcourse_record, "field 'iv_add_patientcourse_record' and method 'onClick'");
    target.iv_add_patientcourse_record = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Bound directly from findRequiredView without the shared view variable; a missing id still
    // fails the same way.
    target.ll_supple_picture = (LinearLayout) finder.findRequiredView(source, R.id.ll_supple_picture, "field 'll_supple_picture'");
    view = finder.findRequiredView(source, R.id.rl_diseaseDec_title, "field 'rl_diseaseDec_title'");
    target.rl_diseaseDec_title = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_supple_picture_title, "field 'rl_supple_picture_title'");
    target.rl_supple_picture_title = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.sv_create_patient, "field 'sv_create_patient'");
    target.sv_create_patient = (ScrollView) view;
  }

  /**
   * Clears every field that inject set. isContentNull in the fragment treats a null
   * et_condition_desc as empty.
   */
  public static void reset(com.selvotec.android.a_patient.intention.medical.MedicalDataFragment target) {
    target.et_condition_desc = null;
    target.et_netcase_title = null;
    target.iv_add_patientcourse_record = null;
    target.ll_supple_picture = null;
    target.rl_diseaseDec_title = null;
    target.rl_supple_picture_title = null;
    target.sv_create_patient = null;
  }
}
