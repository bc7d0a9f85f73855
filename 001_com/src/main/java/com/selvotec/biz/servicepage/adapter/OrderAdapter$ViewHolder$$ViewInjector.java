/*
 * Looks up each row widget of the order list item by its resource id inside a given source and
 * stores it in the matching field of an OrderAdapter.ViewHolder; reset clears those same fields
 * again. inject must run on an inflated row before the holder's fields are read, and every lookup
 * is required, so a layout lacking any of these ids fails at bind time rather than yielding a null
 * field.
 */
package com.selvotec.biz.servicepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup passes a quoted field name, which names the field in the error raised when that id
   * is absent from the source.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvState'");
    target.tvState = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_face, "field 'ivDoctorFace'");
    target.ivDoctorFace = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospitalDepartment'");
    target.tvHospitalDepartment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    target.tvOrderCreateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_tag, "field 'tvOrderTag'");
    target.tvOrderTag = (TextView) view;
    // The pay button is kept as a plain View with no cast, so any widget type with this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = view;
  }

  /**
   * Sets every injected field to null, mirroring inject field for field.
   */
  public static void reset(OrderAdapter.ViewHolder target) {
    target.tvOrderType = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.tvState = null;
    target.ivDoctorFace = null;
    target.tvDoctorName = null;
    target.tvHospitalDepartment = null;
    target.tvPatientName = null;
    target.tvOrderCreateTime = null;
    target.tvOrderTag = null;
    target.btnPay = null;
  }
}
