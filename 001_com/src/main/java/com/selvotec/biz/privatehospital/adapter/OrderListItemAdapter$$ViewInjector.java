/*
 * Binds the order list row's views for OrderListItemAdapter and clears them again. inject looks up
 * each required view in source by resource id, casts it into the matching target field, and wires
 * the bottom button to target.onClick; reset nulls those same fields. inject has to run on the
 * inflated row before bindData writes to any field.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OrderListItemAdapter$$ViewInjector {
  /**
   * Each findRequiredView call uses its quoted text in the error raised when the id is missing, so
   * the first absent view stops the binding and leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.adapter.OrderListItemAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'doctorIcon'");
    target.doctorIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'orderStatus'");
    target.orderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_order_content, "field 'tv_order_content'");
    target.tv_order_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'orderTime'");
    target.orderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_patient_name, "field 'patientName'");
    target.patientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_place_name, "field 'orderPlace'");
    target.orderPlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'doctorHospital'");
    target.doctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_department, "field 'doctorDepartment'");
    target.doctorDepartment = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_btn_one, "field 'bottom_btn_one' and method 'onClick'");
    target.bottom_btn_one = (TextView) view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // rapid double tap reaches target.onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bottom_btn, "field 'btnLayout'");
    target.btnLayout = (RelativeLayout) view;
  }

  /**
   * Nulls every field that inject assigned; the listener already set on the bottom button is not
   * removed here.
   */
  public static void reset(com.selvotec.biz.privatehospital.adapter.OrderListItemAdapter target) {
    target.doctorIcon = null;
    target.doctorName = null;
    target.orderStatus = null;
    target.ll_bottom = null;
    target.tv_order_content = null;
    target.orderTime = null;
    target.patientName = null;
    target.orderPlace = null;
    target.doctorHospital = null;
    target.doctorDepartment = null;
    target.bottom_btn_one = null;
    target.btnLayout = null;
  }
}
