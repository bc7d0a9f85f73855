/*
 * Binds FenvoNexSuccessActivity's three amount labels and two buttons to its fields by resource
 * id, and reset sets each of them back to null. Each lookup goes through findRequiredView, so a
 * layout missing any of these ids makes injection fail with the quoted field name in the message.
 * No click handlers are attached here.
 */
package com.selvotec.biz.pay.fenvonex;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FenvoNexSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pay.fenvonex.FenvoNexSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_has_payed, "field 'tvHasPayed'");
    target.tvHasPayed = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_all_pay, "field 'tvAllPay'");
    target.tvAllPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_require_pay, "field 'tvRequirePay'");
    target.tvRequirePay = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_no_pay, "field 'btnNoPay'");
    target.btnNoPay = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_need_pay, "field 'btnNeedPay'");
    target.btnNeedPay = (Button) view;
  }

  public static void reset(com.selvotec.biz.pay.fenvonex.FenvoNexSuccessActivity target) {
    target.tvHasPayed = null;
    target.tvAllPay = null;
    target.tvRequirePay = null;
    target.btnNoPay = null;
    target.btnNeedPay = null;
  }
}
