/*
 * Connects a notification item's six child views to the target's fields by resource id, and can
 * clear them again. inject looks up each id in source through the finder, casts the result to
 * TextView or RelativeLayout and stores it in the matching field. The lookups are required ones,
 * so if the layout lacks an id, ButterKnife fails and names the field in its message.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class NotificationItemView$$ViewInjector {
  /**
   * Each cast assumes the widget type declared in the layout, so if a widget type in the layout
   * changes, inject throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final NotificationItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_notification_title, "field 'mItemFlowNotificationTitle'");
    target.mItemFlowNotificationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_flow, "field 'mRlFlow'");
    target.mRlFlow = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'mExpandCollapse'");
    target.mExpandCollapse = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_footer, "field 'mExpandFooter'");
    target.mExpandFooter = (RelativeLayout) view;
  }

  /**
   * Nulls all six fields set by inject, so the target stops holding its child views.
   */
  public static void reset(NotificationItemView target) {
    target.mItemFlowTimeTv = null;
    target.mItemFlowNotificationTitle = null;
    target.mRlFlow = null;
    target.mTvContent = null;
    target.mExpandCollapse = null;
    target.mExpandFooter = null;
  }
}
