/*
 * Binds the ten view fields of an OrderListItemAdapter to child views under a source and wires the
 * action button's click to target.onClick. reset clears the fields again. Each lookup fails if its
 * id is missing from the row layout, so the layout must carry all ten.
 */
package com.selvotec.biz.vip.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderListItemAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.adapter.OrderListItemAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'doctorIcon'");
    target.doctorIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'doctorName'");
    target.doctorName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_order_time, "field 'tv_doctor_order_time'");
    target.tv_doctor_order_time = (android.widget.TextView) view;
    // This numeric id is the same value as the @InjectView on orderStatus in the adapter; the two
    // must stay equal or the lookup finds a different view or none.
    view = finder.findRequiredView(source, 2131303931, "field 'orderStatus'");
    target.orderStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_price_vip_order, "field 'llPriceVipOrder'");
    target.llPriceVipOrder = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_order_status, "field 'll_bottom_order_status'");
    target.ll_bottom_order_status = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tv_tip_info'");
    target.tv_tip_info = (android.widget.TextView) view;
    // tv_order_status gets both the field and the click handler. DebouncingOnClickListener ignores
    // a click that arrives too soon after an accepted one, so a quick double tap reaches onClick
    // once.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status' and method 'onClick'");
    target.tv_order_status = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays attached to the
   * tv_order_status view.
   */
  public static void reset(com.selvotec.biz.vip.order.adapter.OrderListItemAdapter target) {
    target.doctorIcon = null;
    target.doctorName = null;
    target.tv_doctor_order_time = null;
    target.orderStatus = null;
    target.llPriceVipOrder = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.ll_bottom_order_status = null;
    target.tv_tip_info = null;
    target.tv_order_status = null;
  }
}
