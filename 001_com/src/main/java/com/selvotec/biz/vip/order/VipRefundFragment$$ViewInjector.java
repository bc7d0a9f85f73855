/*
 * Binds four of VipRefundFragment's fields to views found by id in source, casting each to
 * TextView or LinearLayout. findRequiredView fails with the quoted field name when an id is
 * missing, so the refund layout must contain all four. reset sets the same four fields back to
 * null so the fragment no longer holds the views.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class VipRefundFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.VipRefundFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'tv_refund_price'");
    target.tv_refund_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_status, "field 'order_status'");
    target.order_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_refund_detail, "field 'll_refund_detail'");
    target.ll_refund_detail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    target.ll_detail = (LinearLayout) view;
  }

  public static void reset(com.selvotec.biz.vip.order.VipRefundFragment target) {
    target.tv_refund_price = null;
    target.order_status = null;
    target.ll_refund_detail = null;
    target.ll_detail = null;
  }
}
