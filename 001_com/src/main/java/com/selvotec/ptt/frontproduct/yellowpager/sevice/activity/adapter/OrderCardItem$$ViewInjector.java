/*
 * Looks up each of OrderCardItem's twelve annotated view fields by resource id, casts each view
 * and assigns it, and can clear them again. ButterKnife.inject(this, itemView) in
 * OrderCardItem.onViewCreated reaches inject, so every field is set before onDataBind uses it;
 * reset undoes that binding.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderCardItem$$ViewInjector {
  /**
   * The source is the inflated item view and the finder searches it. findRequiredView fails with
   * an error naming the quoted field when an id is absent, so the layout must contain all twelve
   * ids. Each cast assumes the view type in the layout matches the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, OrderCardItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle'");
    target.tvOrderTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_order_delete, "field 'ivOrderDelete'");
    target.ivOrderDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_going_tip, "field 'rlGoingTip'");
    target.rlGoingTip = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_going_tip, "field 'tvGoingTip'");
    target.tvGoingTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_going_tip_time, "field 'tvGoingTipTime'");
    target.tvGoingTipTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_basic_info, "field 'llBasicInfo'");
    target.llBasicInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_btns, "field 'llBtns'");
    target.llBtns = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_order_delete, "field 'llOrderDelete'");
    target.llOrderDelete = (LinearLayout) view;
  }

  /**
   * Nulls the same twelve fields, so the item holds no view references until inject runs again.
   */
  public static void reset(OrderCardItem target) {
    target.tvOrderTitle = null;
    target.ivOrderDelete = null;
    target.tvOrderStatus = null;
    target.rlGoingTip = null;
    target.tvGoingTip = null;
    target.tvGoingTipTime = null;
    target.tvDoctorInfo = null;
    target.llBasicInfo = null;
    target.tvDetail = null;
    target.llBtns = null;
    target.rlContainer = null;
    target.llOrderDelete = null;
  }
}
