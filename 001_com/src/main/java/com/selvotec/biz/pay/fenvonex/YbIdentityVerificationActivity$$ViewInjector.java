/*
 * Binds YbIdentityVerificationActivity's six view fields to views found by id in source and routes
 * the back button and the verify button to the activity's onClick, which switches on view id. The
 * patient name, ID number input and tip text are bound without listeners.
 */
package com.selvotec.biz.pay.fenvonex;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class YbIdentityVerificationActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given description when an id is absent, so the layout must
   * contain all six ids. Debounced listeners filter rapid repeat taps before onClick runs.
   */
  public static void inject(ButterKnife.Finder finder, final YbIdentityVerificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
    target.btnTitleLeft = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_big_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'etIdNumber'");
    target.etIdNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tvTipInfo'");
    target.tvTipInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_btn_verification, "field 'tvBtnVerification' and method 'onClick'");
    target.tvBtnVerification = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls all six fields; the listeners stay on the views.
   */
  public static void reset(YbIdentityVerificationActivity target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.tvPatientName = null;
    target.etIdNumber = null;
    target.tvTipInfo = null;
    target.tvBtnVerification = null;
  }
}
