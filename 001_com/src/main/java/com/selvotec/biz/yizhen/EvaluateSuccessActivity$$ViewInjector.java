/*
 * Binds the back image, the notice text and the two buttons of EvaluateSuccessActivity through
 * ButterKnife's Finder. inject finds each required view by id and casts it to the field's type, so
 * the layout must match those types; reset clears every field to null.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class EvaluateSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EvaluateSuccessActivity target, Object source) {
    View view;
    // The label in each lookup names the field and is reported when that view is not found.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_appointment_submit_success, "field 'tvAppointmentSubmitSuccess'");
    target.tvAppointmentSubmitSuccess = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = (Button) view;
  }

  public static void reset(EvaluateSuccessActivity target) {
    target.ivBack = null;
    target.tvAppointmentSubmitSuccess = null;
    target.btnBack = null;
    target.btnShare = null;
  }
}
