/*
 * Binds the four views of RefundNetConsultOrderDetailFragment: inject finds each required view
 * under source and assigns it to the fragment's field, and reset sets all four fields back to
 * null.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class RefundNetConsultOrderDetailFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent, so the inflated layout must contain all four
   * views.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.RefundNetConsultOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_refund_cost, "field 'tvRefundCost'");
    target.tvRefundCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
    target.tvRefundStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_refund_content, "field 'lvRefundContent'");
    target.lvRefundContent = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_refund_details, "field 'llRefundDetails'");
    target.llRefundDetails = (LinearLayout) view;
  }

  /**
   * Called through ButterKnife.reset in the fragment's onDestroyView; after it, all four fields
   * are null.
   */
  public static void reset(com.selvotec.biz.netconsult.RefundNetConsultOrderDetailFragment target) {
    target.tvRefundCost = null;
    target.tvRefundStatus = null;
    target.lvRefundContent = null;
    target.llRefundDetails = null;
  }
}
