/*
 * Binds SystemNotificationItemView's time and notification TextViews by id from a source, and
 * nulls them on reset. inject must run before the view's initData uses them.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SystemNotificationItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.SystemNotificationItemView target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'itemFlowTimeTv'");
    target.itemFlowTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_sysytem_notification_content, "field 'itemFlowSystemNotificationContent'");
    target.itemFlowSystemNotificationContent = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.flow.item.SystemNotificationItemView target) {
    target.itemFlowTimeTv = null;
    target.itemFlowSystemNotificationContent = null;
  }
}
