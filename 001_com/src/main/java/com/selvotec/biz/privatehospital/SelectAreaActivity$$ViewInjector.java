/*
 * Binds SelectAreaActivity's back button and title. The back button's debounced click calls the
 * no-argument target.onClick, and reset nulls both fields.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectAreaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.SelectAreaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
    target.btnTitleLeft = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is dropped because the bound onClick takes no arguments.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.biz.privatehospital.SelectAreaActivity target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
  }
}
