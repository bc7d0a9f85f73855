/*
 * Binds the payment fragment's views. inject looks up each layout id in the given source through
 * the finder, casts the view to the field's widget type and stores it on the fragment, then wires
 * the pay button to the fragment's onClick. reset clears the view fields again when the fragment's
 * view is torn down.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class NetConsultPayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.NetConsultPayFragment target, Object source) {
    View view;
    // findRequiredView fails with an exception that includes the quoted description when the id is
    // absent, so every listed view must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_info, "field 'tvProductInfo'");
    target.tvProductInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_paytype, "field 'tv_paytype'");
    target.tv_paytype = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_number, "field 'tv_product_number'");
    target.tv_product_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_select_pay_type, "field 'llSelectPayType'");
    target.llSelectPayType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_redpack, "field 'rl_redpack'");
    target.rl_redpack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_tel_order_pay, "method 'onClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches the fragment's onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView; after it runs, the seven
   * view fields stay null until inject runs again.
   */
  public static void reset(com.selvotec.biz.netconsult.NetConsultPayFragment target) {
    target.tvOrderId = null;
    target.tvDoctorName = null;
    target.tvProductInfo = null;
    target.tv_paytype = null;
    target.tv_product_number = null;
    target.llSelectPayType = null;
    target.rl_redpack = null;
  }
}
