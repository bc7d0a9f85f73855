/*
 * Looks up the login fragment's views in a source by resource id and stores five of them in the
 * fragment's fields. It sends clicks on six views to the fragment's single OnClick method through
 * debouncing listeners. reset clears only the five stored fields; the click listeners stay
 * attached to the views.
 */
package com.selvotec.ptt.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class LoginWithMobileFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these six ids fails here. The description
   * string names the field or method for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final LoginWithMobileFragment target, Object source) {
    View view;
    // The same view is both stored as requestAuthorCode and given a click listener, so the cast
    // and the listener both use the looked-up view.
    view = finder.findRequiredView(source, R.id.tv_request_author_code, "field 'requestAuthorCode' and method 'OnClick'");
    target.requestAuthorCode = (SendValidateButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.telephoneNumber = (EditText) finder.findRequiredView(source, R.id.telephone_number, "field 'telephoneNumber'");
    target.password = (EditText) finder.findRequiredView(source, R.id.et_password, "field 'password'");
    // The login, register and close views all forward to the same OnClick, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'loginBtn' and method 'OnClick'");
    target.loginBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'registerBtn' and method 'OnClick'");
    target.registerBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The close, existing-account login and rules views are only wired for clicks and never
    // stored, so reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.login_close, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.online_rules, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls the stored fields so the fragment no longer refers to views it no longer shows. Fields
   * read after this call are null.
   */
  public static void reset(LoginWithMobileFragment target) {
    target.requestAuthorCode = null;
    target.telephoneNumber = null;
    target.password = null;
    target.loginBtn = null;
    target.registerBtn = null;
  }
}
