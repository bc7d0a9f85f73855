/*
 * Binds each view of the order detail layout to the matching public field of an
 * OrderDetailFragment. Taps on seven of those views all go to the fragment's single onClick, which
 * tells them apart by view id. inject must run before the fragment reads any of those fields, and
 * OrderDetailFragment.init starts it through ButterKnife.inject. reset later nulls the same fields
 * so the fragment stops referring to the views, but the click listeners stay on the views.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.reservation.R;

public class OrderDetailFragment$$ViewInjector {
  /**
   * source is the root view that the finder searches for each id. findRequiredView stops the
   * binding with an error that quotes its last argument when an id is absent, so every id below
   * must exist in the layout. target is final so the anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailFragment target, Object source) {
    View view;
    // One view local is reused for every lookup. Each cast to the field's type fails at runtime if
    // the layout declares a different widget class under that id.
    view = finder.findRequiredView(source, R.id.iv_patient_head_temp, "field 'mPatient_head_temp'");
    target.mPatient_head_temp = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_patient_head, "field 'mPatient_icon'");
    target.mPatient_icon = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'mDoctor_head_temp'");
    target.mDoctor_head_temp = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mDoctor_icon' and method 'onClick'");
    target.mDoctor_icon = (RoundImageView) view;
    // DebouncingOnClickListener ignores a tap that follows another tap too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          // The tapped view itself is passed on, and onClick switches on its id. The same listener
          // pattern repeats for every clickable view below.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mPatient_name'");
    target.mPatient_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mDoctor_name'");
    target.mDoctor_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrder_time'");
    target.mOrder_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_address, "field 'mOrder_address'");
    target.mOrder_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_code, "field 'mOrder_code'");
    target.mOrder_code = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_sn_tv, "field 'mOrder_sn'");
    target.mOrder_sn = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrder_sn_layout'");
    target.mOrder_sn_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bottom_btn_one_layout, "field 'mBottom_btn_one_layout'");
    target.mBottom_btn_one_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bottom_btn_two_layout, "field 'mBottom_btn_two_layout'");
    target.mBottom_btn_two_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_layout_btn_text, "field 'rl_layout_btn_text'");
    target.rl_layout_btn_text = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tv_tip_info'");
    target.tv_tip_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onClick'");
    target.tv_status = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_order_status, "field 'btn_order_status' and method 'onClick'");
    target.btn_order_status = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.left_btn, "field 'mLeft_btn' and method 'onClick'");
    target.mLeft_btn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.right_btn, "field 'mRight_btn' and method 'onClick'");
    target.mRight_btn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.order_sn_line, "field 'mOrder_sn_line'");
    // mOrder_sn_line is typed as a plain View, so no cast is needed here.
    target.mOrder_sn_line = view;
    view = finder.findRequiredView(source, R.id.order_price, "field 'mOrderPrice'");
    target.mOrderPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_refund, "field 'rl_refund' and method 'onClick'");
    target.rl_refund = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_evaluation, "field 'll_evaluation'");
    target.ll_evaluation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_show, "field 'rb_show'");
    target.rb_show = (RatingBar) view;
    // patient_info_layout has a click handler but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.patient_info_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears every field that inject set so the fragment no longer holds the old view tree. The
   * views and their listeners are left untouched, and the listeners still capture target, so a tap
   * that reaches them later still calls onClick.
   */
  public static void reset(OrderDetailFragment target) {
    target.mPatient_head_temp = null;
    target.mPatient_icon = null;
    target.mDoctor_head_temp = null;
    target.mDoctor_icon = null;
    target.mPatient_name = null;
    target.mDoctor_name = null;
    target.mOrder_time = null;
    target.mOrder_address = null;
    target.mOrder_code = null;
    target.mOrder_sn = null;
    target.mOrder_sn_layout = null;
    target.mBottom_btn_one_layout = null;
    target.mBottom_btn_two_layout = null;
    target.rl_layout_btn_text = null;
    target.tv_tip_info = null;
    target.tv_status = null;
    target.btn_order_status = null;
    target.mLeft_btn = null;
    target.mRight_btn = null;
    target.mOrder_sn_line = null;
    target.mOrderPrice = null;
    target.rl_refund = null;
    target.ll_evaluation = null;
    target.tv_comment = null;
    target.tv_comment_time = null;
    target.rb_show = null;
  }
}
