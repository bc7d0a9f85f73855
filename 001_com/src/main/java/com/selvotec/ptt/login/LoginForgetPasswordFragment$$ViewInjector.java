/*
 * Binds the fragment's fields to views found by ID and casts each one to its field type. Clicks on
 * the code request button, the two password-visibility buttons and the set-new-password button all
 * go to the fragment's single OnClick. Focus changes on the password field go to onFocusChanged.
 * reset sets every bound field to null so the fragment keeps no view references once its views are
 * gone.
 */
package com.selvotec.ptt.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class LoginForgetPasswordFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LoginForgetPasswordFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the ID is not in the layout. The
    // description string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.tv_request_author_code, "field 'requestAuthorCode' and method 'OnClick'");
    target.requestAuthorCode = (SendValidateButton) view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches OnClick once. Each clickable view below gets the same forwarding.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    target.telephoneNumber = (EditText) finder.findRequiredView(source, R.id.telephone_number, "field 'telephoneNumber'");
    view = finder.findRequiredView(source, R.id.et_validate, "field 'validate'");
    target.validate = (EditText) view;
    view = finder.findRequiredView(source, R.id.close_password, "field 'closePassword' and method 'OnClick'");
    target.closePassword = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.open_password, "field 'openPassword' and method 'OnClick'");
    target.openPassword = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.password, "field 'password' and method 'onFocusChanged'");
    target.password = (EditText) view;
    // Focus changes are not debounced. Both gaining and losing focus are forwarded with the
    // boolean as given.
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.onFocusChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_set_new_pwd, "field 'setNewPwdBtn' and method 'OnClick'");
    target.setNewPwdBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  public static void reset(LoginForgetPasswordFragment target) {
    target.requestAuthorCode = null;
    target.telephoneNumber = null;
    target.validate = null;
    target.closePassword = null;
    target.openPassword = null;
    target.password = null;
    target.setNewPwdBtn = null;
  }
}
