/*
 * ButterKnife binder for MyPrescribeListAdapterItem: inject looks up each of the eleven
 * @InjectView fields by its id in source and casts it to the declared type, and reset sets them
 * all back to null. findRequiredView fails with the quoted field description when an id is missing
 * from the layout, so a view removed from online_precribe_list_item makes binding the row fail. A
 * field added to the item class needs a matching lookup here and a matching null in reset.
 */
package com.selvotec.onlineprescribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MyPrescribeListAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.adapter.MyPrescribeListAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'tvDocName'");
    target.tvDocName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doc_position, "field 'tvDocPosition'");
    target.tvDocPosition = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospitial, "field 'tvHospitial'");
    target.tvHospitial = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_department_name, "field 'tvDepartmentName'");
    target.tvDepartmentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_read_tag, "field 'ivReadTag'");
    target.ivReadTag = (ImageView) view;
  }

  /**
   * Clears every binding so the item no longer holds its views.
   */
  public static void reset(com.selvotec.onlineprescribe.adapter.MyPrescribeListAdapterItem target) {
    target.tvDocName = null;
    target.tvDocPosition = null;
    target.tvState = null;
    target.tvHospitial = null;
    target.tvDepartmentName = null;
    target.tvPatientName = null;
    target.tvOrderType = null;
    target.tvOrderPrice = null;
    target.tvOrderTime = null;
    target.llItem = null;
    target.ivReadTag = null;
  }
}
