/*
 * Binds the five views of a PatientListNewAdapter.ViewHolder by id from source, casting each to
 * its field type, and reset clears those fields again; a missing view fails with the quoted field
 * name in the error.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientListNewAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PatientListNewAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) view;
    view = finder.findRequiredView(source, 2131303532, "field 'tv_patient_info'");
    target.tv_patient_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_age, "field 'tvPatientAge'");
    target.tvPatientAge = (TextView) view;
  }

  /**
   * Drops the holder's references to its views; it touches only the fields, not the views
   * themselves.
   */
  public static void reset(PatientListNewAdapter.ViewHolder target) {
    target.rl_content = null;
    target.tvPatientName = null;
    target.iv_icon = null;
    target.tv_patient_info = null;
    target.tvPatientAge = null;
  }
}
