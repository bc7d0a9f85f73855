/*
 * Binds the forgot-password screen's views to the activity's fields and wires its back button;
 * reset later clears the fields that inject filled.
 */
package com.selvotec.ptt.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class LoginForgetPasswordActivity$$ViewInjector {
  /**
   * Each findRequiredView looks up an id in source, and the quoted string names the field or
   * method in ButterKnife's error when that view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.login.LoginForgetPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'rightButton'");
    target.rightButton = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_shadow, "field 'shadow'");
    target.shadow = (TextView) view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls OnClick once.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the three fields are nulled; the listener set in inject stays on its view.
   */
  public static void reset(com.selvotec.ptt.login.LoginForgetPasswordActivity target) {
    target.title = null;
    target.rightButton = null;
    target.shadow = null;
  }
}
