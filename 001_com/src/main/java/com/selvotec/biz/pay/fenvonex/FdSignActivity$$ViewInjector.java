/*
 * Binds FdSignActivity's views to its fields by resource id and wires the title bar's left button
 * to its onClick; reset clears those same fields. Each lookup goes through findRequiredView, and
 * the quoted description names the field or method in the error raised when that id is missing
 * from the source.
 */
package com.selvotec.biz.pay.fenvonex;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FdSignActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pay.fenvonex.FdSignActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.use_service, "field 'useService'");
    target.useService = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_num, "field 'payNum'");
    target.payNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = (TextView) view;
    view = finder.findRequiredView(source, R.id.goto_pay, "field 'gotoPay'");
    target.gotoPay = (Button) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
    // The debouncing listener drops repeat taps that arrive while an earlier tap is still being
    // handled, so onClick runs once per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the five view fields are cleared; the click listener set in inject stays on its view.
   */
  public static void reset(com.selvotec.biz.pay.fenvonex.FdSignActivity target) {
    target.useService = null;
    target.payNum = null;
    target.tip = null;
    target.gotoPay = null;
    target.phone = null;
  }
}
