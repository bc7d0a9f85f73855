/*
 * Binds the views of RemoteConsultationOrderDetailActivity. inject looks up each id through the
 * ButterKnife Finder, casts the view to the declared widget type and stores it in the activity's
 * package-visible field. It also attaches a debouncing click listener to the six clickable views,
 * and every one of them routes to the single onViewClicked handler. reset sets the same 25 fields
 * back to null. The field lists in both methods have to match the @InjectView annotations in the
 * activity.
 */
package com.selvotec.biz.remoteconsultation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class RemoteConsultationOrderDetailActivity$$ViewInjector {
  /**
   * source is the object the finder searches; the activity passes itself through
   * ButterKnife.inject(this). If an id is missing from the inflated layout, findRequiredView
   * throws and puts the description string in its message. A layout that drops any of these ids
   * therefore fails during injection instead of leaving a null field.
   */
  public static void inject(final ButterKnife.Finder finder, final RemoteConsultationOrderDetailActivity target, Object source) {
    // One local is reused for every lookup. It holds the view just long enough to cast it and, for
    // clickable ids, to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundTip' and method 'onViewClicked'");
    // The cast must match the widget the layout uses for this id. A layout that changes
    // tv_refund_tip to another type makes this line throw ClassCastException.
    target.tvRefundTip = (TextView) view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still being handled, so a double tap reaches onViewClicked once. All six listeners call the
    // same method, which branches on the clicked view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goto_video, "field 'tvGotoVideo' and method 'onViewClicked'");
    target.tvGotoVideo = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest' and method 'onViewClicked'");
    target.tvSuggest = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_remote_doctor, "field 'tvRemoteDoctor'");
    target.tvRemoteDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_local_doctor, "field 'tvLocalDoctor'");
    target.tvLocalDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_msg, "field 'tvPatientMsg'");
    target.tvPatientMsg = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease, "field 'tvDisease'");
    target.tvDisease = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consultation, "field 'tvConsultation'");
    target.tvConsultation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel_time, "field 'tvCancelTime'");
    target.tvCancelTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_to_evaluate, "field 'tvToEvaluate' and method 'onViewClicked'");
    target.tvToEvaluate = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_input_time, "field 'tvInputTime'");
    target.tvInputTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_input_address, "field 'tvInputAddress'");
    target.tvInputAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_local_input_doctor, "field 'tvLocalInputDoctor'");
    target.tvLocalInputDoctor = (TextView) view;
    // The last three ids are containers, so they are cast to LinearLayout. getMeetingTypeView in
    // the activity toggles their visibility.
    view = finder.findRequiredView(source, R.id.ll_local_doctor, "field 'llLocalDoctor'");
    target.llLocalDoctor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_local_input_doctor, "field 'llLocalInputDoctor'");
    target.llLocalInputDoctor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_inputt_info, "field 'layoutInputtInfo'");
    target.layoutInputtInfo = (LinearLayout) view;
  }

  /**
   * reset nulls every field that inject set, in the same order. After it runs the activity must
   * not touch any of these views until inject runs again.
   */
  public static void reset(RemoteConsultationOrderDetailActivity target) {
    target.tvRefundTip = null;
    target.tvStatus = null;
    target.tvPrice = null;
    target.tvGotoVideo = null;
    target.tvSuggest = null;
    target.tvCancelOrder = null;
    target.tvPay = null;
    target.tvRemoteDoctor = null;
    target.tvLocalDoctor = null;
    target.tvTime = null;
    target.tvPatientMsg = null;
    target.tvPhone = null;
    target.tvDisease = null;
    target.tvConsultation = null;
    target.tvNumber = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvCancelTime = null;
    target.tvToEvaluate = null;
    target.tvInputTime = null;
    target.tvInputAddress = null;
    target.tvLocalInputDoctor = null;
    target.llLocalDoctor = null;
    target.llLocalInputDoctor = null;
    target.layoutInputtInfo = null;
  }
}
