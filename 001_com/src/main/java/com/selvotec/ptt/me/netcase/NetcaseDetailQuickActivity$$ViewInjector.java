/*
 * Binds twelve views of NetcaseDetailQuickActivity from its inflated layout and clears them again.
 * inject looks up each view by resource id, casts it to the field's type and stores it on the
 * target. reset sets the same fields back to null. inject must run before the activity touches any
 * of these fields.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class NetcaseDetailQuickActivity$$ViewInjector {
  /**
   * Runs the same three steps for each field: look up the view by id in source through the finder,
   * cast it, assign it. findRequiredView does not return null for a missing id; the string passed
   * with it names the field in the resulting error. A cast fails if the layout declares a
   * different view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.netcase.NetcaseDetailQuickActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_yellow_tip, "field 'llYellowTip'");
    target.llYellowTip = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_yellow_tip, "field 'tvYellowTip'");
    target.tvYellowTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_status, "field 'tvDetailStatus'");
    target.tvDetailStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_price, "field 'tvDetailPrice'");
    target.tvDetailPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_to_free_consult, "field 'tvToFreeConsult'");
    target.tvToFreeConsult = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel_time, "field 'tvCancelTime'");
    target.tvCancelTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_detail_info, "field 'llDetailInfo'");
    target.llDetailInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_detail_info_title, "field 'llDetailInfoTitle'");
    target.llDetailInfoTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_btns, "field 'llBtns'");
    target.llBtns = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigns. The target then no longer holds references to views of
   * a discarded layout.
   */
  public static void reset(com.selvotec.ptt.me.netcase.NetcaseDetailQuickActivity target) {
    target.llYellowTip = null;
    target.tvYellowTip = null;
    target.tvDetailStatus = null;
    target.tvDetailPrice = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvToFreeConsult = null;
    target.tvPayTime = null;
    target.tvCancelTime = null;
    target.llDetailInfo = null;
    target.llDetailInfoTitle = null;
    target.llBtns = null;
  }
}
