/*
 * Binds the four views of a NotificationListAdapterItem: inject finds each one by id in source,
 * casts it to ImageView or TextView and stores it in the matching field, and reset sets the same
 * four fields back to null.
 */
package com.selvotec.ptt.notification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class NotificationListAdapterItem$$ViewInjector {
  /**
   * Each lookup passes the field name, which findRequiredView uses in its error message when the
   * view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final NotificationListAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_notification_list, "field 'mIcon_notification_list'");
    target.mIcon_notification_list = (ImageView) view;
    view = finder.findRequiredView(source, R.id.notification_list_red_point, "field 'mNotification_list_red_point'");
    target.mNotification_list_red_point = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_notification_list_title, "field 'mTv_notification_list_title'");
    target.mTv_notification_list_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notification_list_content, "field 'mTv_notification_list_content'");
    target.mTv_notification_list_content = (TextView) view;
  }

  public static void reset(NotificationListAdapterItem target) {
    target.mIcon_notification_list = null;
    target.mNotification_list_red_point = null;
    target.mTv_notification_list_title = null;
    target.mTv_notification_list_content = null;
  }
}
