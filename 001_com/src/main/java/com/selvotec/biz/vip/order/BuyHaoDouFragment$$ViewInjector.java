/*
 * Binds the views of the hao dou purchase layout onto a BuyHaoDouFragment and routes their clicks
 * back to it. inject looks up each view by id in source through the ButterKnife finder, stores it
 * in the matching package-visible field, and for clickable views attaches a debouncing listener
 * that forwards to target.onClick. reset nulls every stored field again. The fragment calls inject
 * from its init step and reset from onDestroyView, so the fields are non-null only between those
 * two calls.
 */
package com.selvotec.biz.vip.order;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class BuyHaoDouFragment$$ViewInjector {
  /**
   * Runs the lookups in a fixed order and writes each result to its field straight away, so the
   * fields bound before a failed lookup stay set. The target is captured as final because every
   * anonymous listener created here calls back into it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.BuyHaoDouFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source; the
    // quoted text names the field or method that needed the view, so that failure reports what was
    // being bound.
    view = finder.findRequiredView(source, R.id.tv_some_money_to_buy_some_haodou, "field 'tvSomeMoneyToBugSomeHaoDou'");
    target.tvSomeMoneyToBugSomeHaoDou = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_200_haodou, "field 'btn200HaoDou' and method 'onClick'");
    target.btn200HaoDou = (android.widget.Button) view;
    // The debouncing listener drops a rapid repeat click before it reaches doClick, which helps
    // keep a double tap on a buy or pay control from running onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener in this method calls the same onClick with the clicked view, and the
          // fragment tells the controls apart by v.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_500_haodou, "field 'btn500HaoDou' and method 'onClick'");
    target.btn500HaoDou = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_1000_haodou, "field 'btn1000HaoDou' and method 'onClick'");
    target.btn1000HaoDou = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_other_haodou, "field 'llOtherHaodou'");
    target.llOtherHaodou = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_2000_haodou, "field 'btn2000HaoDou' and method 'onClick'");
    target.btn2000HaoDou = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_3000_haodou, "field 'btn3000HaoDou' and method 'onClick'");
    target.btn3000HaoDou = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_other_haodou, "field 'btnOtherHaoDou' and method 'onClick'");
    target.btnOtherHaoDou = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_haodou_number, "field 'etHaoDouNumber'");
    target.etHaoDouNumber = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_need_money_value, "field 'tvNeedMoneyValue'");
    target.tvNeedMoneyValue = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance'");
    target.tvAccountBalance = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.v_divider_account_balance_payment, "field 'vDividerAccountBalancePayment'");
    // The field is declared as a plain View, so no cast is applied here.
    target.vDividerAccountBalancePayment = view;
    view = finder.findRequiredView(source, R.id.rl_balance_payment, "field 'rlBalancePayment' and method 'onClick'");
    target.rlBalancePayment = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_account_balance_payment_checkbox, "field 'ivAccountBalancePaymentCheckbox'");
    target.ivAccountBalancePaymentCheckbox = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_micromsg_payment_checkbox, "field 'ivMicromsgPaymentCheckbox'");
    target.ivMicromsgPaymentCheckbox = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_alipay_payment_checkbox, "field 'ivAlipayPaymentCheckbox'");
    target.ivAlipayPaymentCheckbox = (android.widget.ImageView) view;
    // The WeChat row, the Alipay row and the pay button are only click sources: they get a
    // listener but no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_micromsg_payment, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_alipay_payment, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the sixteen fields that inject assigns. The click listeners stay attached to
   * their views, and those views go away with the destroyed view hierarchy.
   */
  public static void reset(com.selvotec.biz.vip.order.BuyHaoDouFragment target) {
    target.tvSomeMoneyToBugSomeHaoDou = null;
    target.btn200HaoDou = null;
    target.btn500HaoDou = null;
    target.btn1000HaoDou = null;
    target.llOtherHaodou = null;
    target.btn2000HaoDou = null;
    target.btn3000HaoDou = null;
    target.btnOtherHaoDou = null;
    target.etHaoDouNumber = null;
    target.tvNeedMoneyValue = null;
    target.tvAccountBalance = null;
    target.vDividerAccountBalancePayment = null;
    target.rlBalancePayment = null;
    target.ivAccountBalancePaymentCheckbox = null;
    target.ivMicromsgPaymentCheckbox = null;
    target.ivAlipayPaymentCheckbox = null;
  }
}
