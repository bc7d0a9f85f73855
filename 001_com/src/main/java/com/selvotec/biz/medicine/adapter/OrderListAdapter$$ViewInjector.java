/*
 * Binds and unbinds the view fields of one OrderListAdapter row. inject looks up twelve views by
 * resource id inside source through the ButterKnife Finder, casts each one to its field's declared
 * type and stores it on target. reset sets the same twelve fields back to null.
 */
package com.selvotec.biz.medicine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderListAdapter$$ViewInjector {
  /**
   * Each lookup is required, so a layout without any of these ids makes inject fail, and the
   * finder's message names the quoted field. Every lookup searches source, so this must run after
   * the row layout is inflated; OrderListAdapter.init reaches it through ButterKnife.inject(this,
   * contentView).
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.medicine.adapter.OrderListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zhenduan_content, "field 'tvZhenDuanContent'");
    target.tvZhenDuanContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_chufang_detail, "field 'tvChuFangDetail'");
    target.tvChuFangDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_unread_tag, "field 'ivUnReadTag'");
    target.ivUnReadTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_btn_one, "field 'tvBtnOne'");
    target.tvBtnOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_btn_two, "field 'tvBtnTwo'");
    target.tvBtnTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_price, "field 'linePrice'");
    // linePrice and ll_btn_case are declared as plain View, so they take the found view without a
    // cast.
    target.linePrice = view;
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_btn_case, "field 'll_btn_case'");
    target.ll_btn_case = view;
  }

  /**
   * Clears every field that inject set, so the adapter stops holding this row's views; the order
   * matches inject.
   */
  public static void reset(com.selvotec.biz.medicine.adapter.OrderListAdapter target) {
    target.tvDoctorName = null;
    target.tvPatientName = null;
    target.tvDate = null;
    target.tvZhenDuanContent = null;
    target.tvChuFangDetail = null;
    target.ivUnReadTag = null;
    target.tvOrderStatus = null;
    target.tvBtnOne = null;
    target.tvBtnTwo = null;
    target.linePrice = null;
    target.llCard = null;
    target.ll_btn_case = null;
  }
}
