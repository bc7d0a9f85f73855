/*
 * Binds CashiersFragment's view fields to the views found by id in source, and connects three
 * clickable views to the fragment's single onClick handler; reset later clears the fields. inject
 * must run before the fragment reads any of these fields. Every lookup goes through
 * findRequiredView, so a layout missing one of the ids fails here, and the quoted text names the
 * field or method that needed it.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CashiersFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashiersFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_price_pediatrics, "field 'order_price_pediatrics'");
    target.order_price_pediatrics = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'payLayout'");
    target.payLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.balance_pay_pediatrics, "field 'balance_pay_pediatrics'");
    target.balance_pay_pediatrics = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_micromsg_payment_checkbox, "field 'ivMicromsgPaymentCheckbox'");
    target.ivMicromsgPaymentCheckbox = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_alipay_payment_checkbox, "field 'ivAlipayPaymentCheckbox'");
    target.ivAlipayPaymentCheckbox = (ImageView) view;
    view = finder.findRequiredView(source, R.id.need_pay_pediatrics, "field 'need_pay_pediatrics'");
    target.need_pay_pediatrics = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_need_pay, "field 'll_need_pay'");
    target.ll_need_pay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.return_price, "field 'returnPrice'");
    target.returnPrice = (TextView) view;
    // The three click targets are not stored in fields. Each gets its own debouncing listener that
    // passes the clicked view on, so onClick tells them apart only by view id.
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
   * Nulls exactly the nine fields that inject set. The click listeners set in inject are left on
   * the views.
   */
  public static void reset(CashiersFragment target) {
    target.orderId = null;
    target.order_price_pediatrics = null;
    target.payLayout = null;
    target.balance_pay_pediatrics = null;
    target.ivMicromsgPaymentCheckbox = null;
    target.ivAlipayPaymentCheckbox = null;
    target.need_pay_pediatrics = null;
    target.ll_need_pay = null;
    target.returnPrice = null;
  }
}
