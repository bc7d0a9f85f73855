/*
 * Connects an operation order item's four child views to the target's fields and can clear them.
 * inject looks up each required id in source and casts it to TextView or LinearLayout, and reset
 * nulls the same four fields.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OperationOrderItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OperationOrderItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (TextView) view;
    view = finder.findRequiredView(source, 2131302626, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_redirect, "field 'mTvRedirect'");
    target.mTvRedirect = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
    target.mLayoutContainer = (LinearLayout) view;
  }

  /**
   * Undoes inject by dropping every view reference it assigned.
   */
  public static void reset(OperationOrderItemView target) {
    target.mItemFlowTimeTv = null;
    target.mTvContent = null;
    target.mTvRedirect = null;
    target.mLayoutContainer = null;
  }
}
