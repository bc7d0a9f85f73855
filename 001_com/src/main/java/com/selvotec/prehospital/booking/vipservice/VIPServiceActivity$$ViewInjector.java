/*
 * Binds VIPServiceActivity's views. inject looks up the right action-bar text and the title as
 * required views, and connects the left action-bar button to target.onClick through ButterKnife's
 * debouncing listener, which ignores rapid repeat clicks. Each lookup carries a label naming what
 * it binds, used in the error if the view is missing.
 */
package com.selvotec.prehospital.booking.vipservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class VIPServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, VIPServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
    target.mActionBarRight = (TextView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the two field references are cleared; the click listener stays on the view.
   */
  public static void reset(VIPServiceActivity target) {
    target.mActionBarRight = null;
    target.mActionBarTitle = null;
  }
}
