/*
 * Binds one order-list row's views to OrderListPediatricsItemAdapter. Seven required views found
 * in source are cast and stored in the adapter's fields, and bottom_btn_one also gets a debounced
 * click listener that forwards to the adapter's onClick. reset nulls the seven fields again.
 */
package com.selvotec.biz.pediatrics.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OrderListPediatricsItemAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListPediatricsItemAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'doctorIcon'");
    target.doctorIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'orderStatus'");
    target.orderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_order_content, "field 'tv_order_content'");
    target.tv_order_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = (TextView) view;
    // This one view is both stored in a field and wired for clicks, so a tap reaches onClick with
    // bottom_btn_one as the view.
    view = finder.findRequiredView(source, R.id.bottom_btn_one, "field 'bottom_btn_one' and method 'onClick'");
    target.bottom_btn_one = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
      );
  }

  /**
   * Clears the view fields only; the listener on bottom_btn_one stays attached to its view.
   */
  public static void reset(OrderListPediatricsItemAdapter target) {
    target.doctorIcon = null;
    target.doctorName = null;
    target.orderStatus = null;
    target.ll_bottom = null;
    target.tv_order_content = null;
    target.orderTime = null;
    target.bottom_btn_one = null;
  }
}
