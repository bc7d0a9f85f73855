/*
 * Binds the views of one order list row to OrderListItemAdapter's fields, and undoes that binding.
 * inject looks up each view by id in source through the ButterKnife finder, casts it to the
 * field's type and stores it on target; findRequiredView fails if a view is absent, and its
 * message names the quoted field. Only the order action button also gets a click listener, and
 * that listener forwards to target.onClick. reset nulls every field that inject sets.
 */
package com.selvotec.reservation.vip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

public class OrderListItemAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListItemAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'doctorIcon'");
    target.doctorIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_order_time, "field 'tv_doctor_order_time'");
    target.tv_doctor_order_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'orderStatus'");
    target.orderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_price_vip_order, "field 'llPriceVipOrder'");
    target.llPriceVipOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_order_status, "field 'll_bottom_order_status'");
    target.ll_bottom_order_status = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tv_tip_info'");
    target.tv_tip_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status' and method 'onClick'");
    target.tv_order_status = (TextView) view;
    // The listener's doClick hands the clicked view to the adapter's onClick, whose switch on the
    // view id then matches tv_order_status.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(OrderListItemAdapter target) {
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
