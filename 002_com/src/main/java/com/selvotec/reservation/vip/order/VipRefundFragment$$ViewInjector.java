/*
 * Binds VipRefundFragment's refund price, status and two detail containers from an inflated view,
 * and nulls them again in reset. Each lookup is required, so a layout missing any of the four ids
 * fails injection; the casts expect two TextViews and two LinearLayouts.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class VipRefundFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VipRefundFragment target, Object source) {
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

  /**
   * Clears the four references so the fragment stops holding the views.
   */
  public static void reset(VipRefundFragment target) {
    target.tv_refund_price = null;
    target.order_status = null;
    target.ll_refund_detail = null;
    target.ll_detail = null;
  }
}
