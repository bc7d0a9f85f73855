/*
 * Binds a click on tv_right to DialogPwdChanged.logIn. There are no field bindings, so reset has
 * nothing to clear.
 */
package com.selvotec.android.base.components.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DialogPwdChanged$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DialogPwdChanged target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "method 'logIn'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that come right after another, so a
    // quick double tap calls logIn once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.logIn();
        }
      });
  }

  public static void reset(DialogPwdChanged target) {
  }
}
