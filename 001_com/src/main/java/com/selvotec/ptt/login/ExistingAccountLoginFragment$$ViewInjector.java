/*
 * Wires the login fragment's views for ButterKnife. inject looks up each required view in source
 * through the finder and stores it in the matching fragment field. It also attaches listeners that
 * forward clicks to the fragment's onClick and focus changes to onFocusChanged. reset clears the
 * stored fields again. The fragment reaches inject through ButterKnife.inject in its init, so the
 * layout must already be inflated when inject runs.
 */
package com.selvotec.ptt.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ExistingAccountLoginFragment$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it, and every listener forwards to
   * this same fragment instance.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.login.ExistingAccountLoginFragment target, Object source) {
    View view;
    // findRequiredView fails with the description string in its message when the id is absent from
    // the layout, so a renamed or removed view breaks binding at once. DebouncingOnClickListener
    // drops clicks that arrive in rapid succession.
    view = finder.findRequiredView(source, R.id.close_password, "field 'closePassword' and method 'onClick'");
    target.closePassword = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.open_password, "field 'openPassword' and method 'onClick'");
    target.openPassword = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The password field gets a focus listener instead of a click listener, so onFocusChanged runs
    // both when it gains focus and when it loses it.
    view = finder.findRequiredView(source, R.id.password, "field 'password' and method 'onFocusChanged'");
    target.password = (EditText) view;
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFocusChanged(p0,p1);
        }
      });
    target.userAccount = (EditText) finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'cleanBtn' and method 'onClick'");
    target.cleanBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The forget-password button is bound only for its click; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.btn_forget_password, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Only the six fields are cleared; the listeners already set on the views stay attached.
   */
  public static void reset(com.selvotec.ptt.login.ExistingAccountLoginFragment target) {
    target.closePassword = null;
    target.openPassword = null;
    target.password = null;
    target.userAccount = null;
    target.cleanBtn = null;
    target.loginBtn = null;
  }
}
