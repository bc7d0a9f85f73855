/*
 * Binds the cashier fragment's eleven view fields from the inflated source by resource id and
 * wires click handling for three views, the micromsg row, the alipay row and the pay button. All
 * three forward to the fragment's single onClick, which branches on the view id. The fragment
 * calls reset when its view is destroyed, so it keeps no references to views that are gone.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CashiersFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails if the id is absent from the source, and the quoted
   * description names the field in that error. Each cast assumes the layout declares that widget
   * type, so a mismatched layout throws ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final CashiersFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_cost, "field 'orderCost'");
    target.orderCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'payLayout'");
    target.payLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'balanceLayout'");
    target.balanceLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.balance_content, "field 'balanceContent'");
    target.balanceContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_micromsg_payment_checkbox, "field 'ivMicromsgPaymentCheckbox'");
    target.ivMicromsgPaymentCheckbox = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_alipay_payment_checkbox, "field 'ivAlipayPaymentCheckbox'");
    target.ivAlipayPaymentCheckbox = (ImageView) view;
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_address, "field 'orderAddress'");
    target.orderAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.balance_content_cost, "field 'balanceContentCost'");
    target.balanceContentCost = (TextView) view;
    // These click targets are not stored in fields. DebouncingOnClickListener drops rapid repeat
    // taps before they reach target.onClick.
    view = finder.findRequiredView(source, R.id.rl_micromsg_payment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_alipay_payment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Only the eleven fields are nulled. The listeners set in inject are left on their views.
   */
  public static void reset(CashiersFragment target) {
    target.orderId = null;
    target.orderCost = null;
    target.payLayout = null;
    target.balanceLayout = null;
    target.balanceContent = null;
    target.ivMicromsgPaymentCheckbox = null;
    target.ivAlipayPaymentCheckbox = null;
    target.tvDoctorName = null;
    target.orderTime = null;
    target.orderAddress = null;
    target.balanceContentCost = null;
  }
}
