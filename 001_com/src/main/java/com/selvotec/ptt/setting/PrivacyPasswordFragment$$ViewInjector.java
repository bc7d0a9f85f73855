/*
 * Binds the fragment's three text views. inject looks up the error message, the forgot-password
 * link and the title by id inside the given source, which is the fragment's content view, and
 * casts them into its fields. reset nulls all three so they no longer hold the old view tree.
 */
package com.selvotec.ptt.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PrivacyPasswordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.setting.PrivacyPasswordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_error_password, "field 'errorPassword'");
    target.errorPassword = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'forgetPassword'");
    target.forgetPassword = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.password_title, "field 'passwordTitle'");
    target.passwordTitle = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.ptt.setting.PrivacyPasswordFragment target) {
    target.errorPassword = null;
    target.forgetPassword = null;
    target.passwordTitle = null;
  }
}
