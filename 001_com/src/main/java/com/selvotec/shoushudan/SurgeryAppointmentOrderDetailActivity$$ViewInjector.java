/*
 * Binds the surgery order detail screen's views and click handling to the activity fields and
 * methods of the same name. inject looks up each view by its id in the source, casts it to the
 * field's widget type and stores it on the target. For eleven of the views it also attaches a
 * debouncing listener that forwards the click to onViewClicked; tv_continue_contact forwards to
 * clickContinue instead. reset sets every field that inject filled back to null, so the two are
 * meant to be called as a pair over one lifecycle of the target.
 */
package com.selvotec.shoushudan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SurgeryAppointmentOrderDetailActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here, before
   * any field is used. The fields must be reachable from this package, because they are written
   * directly and not through setters.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.shoushudan.SurgeryAppointmentOrderDetailActivity target, Object source) {
    View view;
    // The description string names the field and method tied to the id, and ButterKnife puts it in
    // the error it raises when the view is absent. The same local view is reused for each lookup,
    // and the listener attaches to whichever view was assigned last.
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress' and method 'onViewClicked'");
    target.tvProgress = (TextView) view;
    // DebouncingOnClickListener drops a click that arrives soon after one it has just handled.
    // doClick then hands the clicked view to onViewClicked, which uses the view's id to tell the
    // views that share this method apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cancel_notice, "field 'llCancelNotice' and method 'onViewClicked'");
    target.llCancelNotice = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_supply_information, "field 'tvGoSupplyInformation' and method 'onViewClicked'");
    target.tvGoSupplyInformation = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    // Views with only a field in their description get no listener here. The activity sets their
    // text, visibility or listeners itself.
    view = finder.findRequiredView(source, R.id.tv_supply_detail, "field 'tvSupplyDetail'");
    target.tvSupplyDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_supply_information, "field 'llSupplyInformation'");
    target.llSupplyInformation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_hospital_container, "field 'llHospitalContainer'");
    target.llHospitalContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_video_time, "field 'tvVideoTime'");
    target.tvVideoTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_cancel_or_accept, "field 'llCancelOrAccept'");
    target.llCancelOrAccept = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_arrange_video, "field 'tvArrangeVideo' and method 'onViewClicked'");
    target.tvArrangeVideo = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_appointed_hospital, "field 'llAppointedHospital'");
    target.llAppointedHospital = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor'");
    target.tvDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expanse, "field 'tvExpanse'");
    target.tvExpanse = (TextView) view;
    // The cast type must match the widget in the layout. If R.id.rl_supplied_data were some other
    // widget, this cast would throw ClassCastException.
    view = finder.findRequiredView(source, R.id.rl_supplied_data, "field 'rlSuppliedData' and method 'onViewClicked'");
    target.rlSuppliedData = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    target.tvOrderCreateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'");
    target.tvOrderPayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'");
    target.tvOrderFinishTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_complaint, "field 'btnComplaint' and method 'onViewClicked'");
    target.btnComplaint = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_supply_information, "field 'btnSupplyInformation' and method 'onViewClicked'");
    target.btnSupplyInformation = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo'");
    target.tvVideo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_video_hint, "field 'tvVideoHint'");
    target.tvVideoHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hint_text, "field 'tv_hint_text'");
    target.tv_hint_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_anpai_hint, "field 'll_anpai_hint'");
    target.ll_anpai_hint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_anpai_hint, "field 'tv_anpai_hint'");
    target.tv_anpai_hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_expert_point, "field 'rl_expert_point'");
    target.rl_expert_point = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_yibao_tip, "field 'tvYiBaoTip' and method 'onViewClicked'");
    target.tvYiBaoTip = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    // This click calls clickContinue with no view argument, because that method takes no
    // parameters.
    view = finder.findRequiredView(source, R.id.tv_continue_contact, "field 'tv_continue_contact' and method 'clickContinue'");
    target.tv_continue_contact = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickContinue();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) view;
  }

  /**
   * Nulling the fields drops the activity's references to the view tree. Any later code that
   * touches these fields without calling inject again would get NullPointerException.
   */
  public static void reset(com.selvotec.shoushudan.SurgeryAppointmentOrderDetailActivity target) {
    target.tvProgress = null;
    target.llCancelNotice = null;
    target.tvPay = null;
    target.tvGoSupplyInformation = null;
    target.tvSupplyDetail = null;
    target.llSupplyInformation = null;
    target.llHospitalContainer = null;
    target.tvVideoTime = null;
    target.llCancelOrAccept = null;
    target.tvCancelOrder = null;
    target.tvArrangeVideo = null;
    target.llAppointedHospital = null;
    target.tvDoctor = null;
    target.tvExpanse = null;
    target.rlSuppliedData = null;
    target.tvOrderId = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderFinishTime = null;
    target.btnComplaint = null;
    target.btnCancelOrder = null;
    target.btnSupplyInformation = null;
    target.tvVideo = null;
    target.tvVideoHint = null;
    target.tv_hint_text = null;
    target.ll_anpai_hint = null;
    target.tv_anpai_hint = null;
    target.rl_expert_point = null;
    target.tvYiBaoTip = null;
    target.tv_continue_contact = null;
    target.tvTip = null;
  }
}
