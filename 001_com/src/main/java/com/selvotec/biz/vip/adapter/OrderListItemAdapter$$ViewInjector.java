/*
 * Binds the ten view fields of an OrderListItemAdapter to views found by resource id in a given
 * source, and clears them again. inject looks up each id and casts the view to the field's type,
 * and reset sets the same fields back to null, so any field added to one method must also be added
 * to the other.
 */
package com.selvotec.biz.vip.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderListItemAdapter$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, and the string names the field so that a missing
   * view can be reported against it. Each cast assumes the layout declares a view of the field's
   * type, and a different type fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final OrderListItemAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'doctorIcon'");
    target.doctorIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'doctorName'");
    target.doctorName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'orderStatus'");
    target.orderStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'hospital'");
    target.hospital = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'patientName'");
    target.patientName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diagnose_time, "field 'orderTime'");
    target.orderTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.red_hint, "field 'redHint'");
    target.redHint = (android.widget.ImageView) view;

    // The price row and its two texts are required like the others, so every layout passed as
    // source must contain them.
    view = finder.findRequiredView(source, R.id.ll_price_vip_order, "field 'llPriceVipOrder'");
    target.llPriceVipOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;

  }

  /**
   * Drops the adapter's references to the views set by inject, after which bindData can no longer
   * write to them.
   */
  public static void reset(OrderListItemAdapter target) {
    target.doctorIcon = null;
    target.doctorName = null;
    target.orderStatus = null;
    target.hospital = null;
    target.patientName = null;
    target.orderTime = null;
    target.redHint = null;
    target.llPriceVipOrder = null;
    target.tvPrice = null;
    target.tvTime = null;

  }
}
