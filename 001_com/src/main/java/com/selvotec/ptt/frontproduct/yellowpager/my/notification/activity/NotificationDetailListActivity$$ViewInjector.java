/*
 * Connects a NotificationDetailListActivity to its layout. inject looks up each view in the source
 * and stores it in the matching field. For the two action-bar buttons, the delete text and the
 * select-all row, it also attaches a listener that forwards the tap to the activity's single
 * onClick. reset clears the stored fields again. Every lookup is required, so inject must run only
 * after the layout is in place.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NotificationDetailListActivity$$ViewInjector {
  /**
   * findRequiredView throws an exception naming the description text when an id is absent, so a
   * layout missing any of these ids breaks the screen at inject time.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity target, Object source) {
    View view;
    // The title id comes from the com.example.payui R class, not com.selvotec.android.R, so the
    // layout must use that id.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'mActionBarRight' and method 'onClick'");
    target.mActionBarRight = (TextView) view;
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread re-enables
    // it, so a rapid double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "field 'mActionBarLeft' and method 'onClick'");
    target.mActionBarLeft = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.notification_bottom, "field 'mBottom'");
    target.mBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_select, "field 'iv_selectAll'");
    target.iv_selectAll = (ImageView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_select, "field 'tv_selectAll'");
    target.tv_selectAll = (TextView) view;
    // Only a listener is bound here; no field holds this row, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_select_all, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the seven fields that inject sets; the listeners stay attached to the views themselves.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity target) {
    target.mActionBarTitle = null;
    target.mActionBarRight = null;
    target.mActionBarLeft = null;
    target.mBottom = null;
    target.iv_selectAll = null;
    target.tv_delete = null;
    target.tv_selectAll = null;
  }
}
