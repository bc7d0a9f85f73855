/*
 * Binds the views of PteAppointScheduleFragment's content view to its fields and wires up clicks.
 * inject finds each view by id in source, casts it to the field's type and assigns it. Three of
 * the views get a DebouncingOnClickListener that passes the clicked view to target.onClick: the
 * close button, the book button and the transparent layer. reset sets the same eleven fields back
 * to null.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PteAppointScheduleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.PteAppointScheduleFragment target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the description text when the id is not found
    // in source, so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.doctor_schedule_time_scroll, "field 'scrollView'");
    target.scrollView = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.btn_close_schedule, "field 'btnClose' and method 'onClick'");
    target.btnClose = (android.widget.ImageButton) view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick; all three
    // listeners share one handler that switches on the view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_time, "field 'tvTopTime'");
    target.tvTopTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_appointment_price, "field 'tvTopPrice'");
    target.tvTopPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_true_pay_price, "field 'tvTopTruePrice'");
    target.tvTopTruePrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_public_benefit_and_money, "field 'tvTopBenefitAndMoney'");
    target.tvTopBenefitAndMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_true_pay_price_tips, "field 'top_true_pay_price_tips'");
    target.top_true_pay_price_tips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_price_tips, "field 'topPriceTips'");
    target.topPriceTips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.xlv_pte_appoint_times, "field 'xlvTimeList'");
    target.xlvTimeList = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.tv_appointment_promptly, "field 'tvAppointPromptly' and method 'onClick'");
    target.tvAppointPromptly = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_layer_transparent, "field 'viewLayerTransp' and method 'onClick'");
    target.viewLayerTransp = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, including the three click targets; the listeners stay
   * attached to the views themselves.
   */
  public static void reset(com.selvotec.biz.privatehospital.PteAppointScheduleFragment target) {
    target.scrollView = null;
    target.btnClose = null;
    target.tvTopTime = null;
    target.tvTopPrice = null;
    target.tvTopTruePrice = null;
    target.tvTopBenefitAndMoney = null;
    target.top_true_pay_price_tips = null;
    target.topPriceTips = null;
    target.xlvTimeList = null;
    target.tvAppointPromptly = null;
    target.viewLayerTransp = null;
  }
}
