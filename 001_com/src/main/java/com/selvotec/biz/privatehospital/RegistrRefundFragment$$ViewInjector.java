/*
 * Binds RegistrRefundFragment's four view fields by resource ID and clears them again.
 * findRequiredView fails when the source hierarchy lacks any of the four IDs.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class RegistrRefundFragment$$ViewInjector {
  /**
   * Each found view is cast to its field's type, so a layout element of a different class fails at
   * the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.RegistrRefundFragment target, Object source) {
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
   * Nulls the same four fields so the fragment no longer holds those views.
   */
  public static void reset(com.selvotec.biz.privatehospital.RegistrRefundFragment target) {
    target.tv_refund_price = null;
    target.order_status = null;
    target.ll_refund_detail = null;
    target.ll_detail = null;
  }
}
