/*
 * Binds the result activity's views and click handling. inject looks up each required view in
 * source through finder, casts it to the field's type and stores it on target. The back button and
 * the pay-by-self view also get a listener that forwards to target.onClick. reset nulls the same
 * seven fields, so the fields must not be used after it until inject runs again.
 */
package com.selvotec.biz.pay.fenvonex;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class YbIdentityVerificationResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YbIdentityVerificationResultActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the layout, so every
    // one of these views must exist.
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
    target.btnTitleLeft = (ImageButton) view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_result_info, "field 'tvResultInfo'");
    target.tvResultInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tip_title, "field 'tvTipTitle'");
    target.tvTipTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tvTipInfo'");
    target.tvTipInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_btn_pay_self, "field 'tvBtnPaySelf' and method 'onClick'");
    target.tvBtnPaySelf = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(YbIdentityVerificationResultActivity target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.tvPatientName = null;
    target.tvResultInfo = null;
    target.tvTipTitle = null;
    target.tvTipInfo = null;
    target.tvBtnPaySelf = null;
  }
}
