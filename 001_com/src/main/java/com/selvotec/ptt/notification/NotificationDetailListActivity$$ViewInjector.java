/*
 * Connects NotificationDetailListActivity to its layout through ButterKnife. inject looks up each
 * required view by id, casts it into the matching activity field, and for the action bar buttons,
 * the delete text and the select-all row, attaches a debouncing listener that forwards to
 * target.onClick. reset nulls the same seven fields so the activity no longer holds its views.
 */
package com.selvotec.ptt.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class NotificationDetailListActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given description when an id is missing from source, so every
   * listed view must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.notification.NotificationDetailListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight' and method 'onClick'");
    target.mActionBarRight = (TextView) view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mActionBarLeft' and method 'onClick'");
    target.mActionBarLeft = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.notification_bottom, "field 'mBottom'");
    target.mBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_selectAll'");
    target.iv_selectAll = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tv_selectAll'");
    target.tv_selectAll = (TextView) view;
    // The select-all row is only given a click listener and has no field of its own.
    view = finder.findRequiredView(source, R.id.rl_select_all, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields; the click listeners remain on the views themselves.
   */
  public static void reset(com.selvotec.ptt.notification.NotificationDetailListActivity target) {
    target.mActionBarTitle = null;
    target.mActionBarRight = null;
    target.mActionBarLeft = null;
    target.mBottom = null;
    target.iv_selectAll = null;
    target.tv_delete = null;
    target.tv_selectAll = null;
  }
}
