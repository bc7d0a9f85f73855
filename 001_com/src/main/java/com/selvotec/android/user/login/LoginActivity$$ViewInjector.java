/*
 * Binds six views of the login layout to click handlers on LoginActivity. Each view is looked up
 * by id in the source and given a DebouncingOnClickListener that forwards the clicked view to the
 * matching activity method. inject must run after the layout is in place, or a required view
 * lookup fails.
 */
package com.selvotec.android.user.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the handler
    // method in that failure. Every handler below follows the same lookup-then-listener pattern.
    view = finder.findRequiredView(source, R.id.ll_wx_login, "method 'onClickButtonWxLogin'");
    // The debouncing wrapper suppresses rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickButtonWxLogin(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_login_close, "method 'onClickClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickClose(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone_login, "method 'onClickButtonPhoneLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickButtonPhoneLogin(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_username_login, "method 'onClickButtonUsernameClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickButtonUsernameClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_items, "method 'onClickServiceItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickServiceItem(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goto_download_doctor, "method 'onClickDownload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickDownload(p0);
        }
      });
  }

  /**
   * Nothing is kept in fields of the target, so there is no binding to clear here.
   */
  public static void reset(LoginActivity target) {
  }
}
