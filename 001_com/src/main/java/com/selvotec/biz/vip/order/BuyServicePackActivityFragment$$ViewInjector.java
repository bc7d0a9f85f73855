/*
 * Binds BuyServicePackActivityFragment's views from its inflated root. inject assigns eight fields
 * by resource ID. It attaches a debouncing click listener to four views: the balance toggle, the
 * direct-buy button, the continue button and the earn-beans button, and each listener forwards to
 * the fragment's onClick. reset nulls the eight fields; the fragment calls it from onDestroyView.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class BuyServicePackActivityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyServicePackActivityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    // The toggle is both a field and a click source. CompoundButton flips its checked state before
    // click listeners run, so onClick reads the new isChecked value.
    view = finder.findRequiredView(source, R.id.tb_haodou_balance_pay, "field 'tbHaodouBalancePay' and method 'onClick'");
    target.tbHaodouBalancePay = (ToggleButton) view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_direct_buy_haodou, "field 'btnDirectBuyHaodou' and method 'onClick'");
    target.btnDirectBuyHaodou = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_continue_next_step, "field 'btnContinueNextStep' and method 'onClick'");
    target.btnContinueNextStep = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_haodou_balance_pay_value, "field 'tvHaoDouBalancePayValue'");
    target.tvHaoDouBalancePayValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_haodou_need_more, "field 'tvHaoDouNeedBuy'");
    target.tvHaoDouNeedBuy = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_haodou_total_pay, "field 'rlHaoDouTotalPay'");
    target.rlHaoDouTotalPay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_haodou, "field 'llHaodou'");
    target.llHaodou = (LinearLayout) view;
    // This button has no field and only its click is bound, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_do_task_earn_haodou, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(BuyServicePackActivityFragment target) {
    target.tvPrice = null;
    target.tbHaodouBalancePay = null;
    target.btnDirectBuyHaodou = null;
    target.btnContinueNextStep = null;
    target.tvHaoDouBalancePayValue = null;
    target.tvHaoDouNeedBuy = null;
    target.rlHaoDouTotalPay = null;
    target.llHaodou = null;
  }
}
