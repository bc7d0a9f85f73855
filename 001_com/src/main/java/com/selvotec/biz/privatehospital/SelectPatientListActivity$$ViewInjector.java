/*
 * Binds SelectPatientListActivity's title text and right-hand title button, and reset nulls both
 * fields again. findRequiredView fails when either view is absent from the source.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectPatientListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.SelectPatientListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    // The right-hand button is cast to TextView, so the layout element must be a TextView or a
    // subclass.
    target.btnTitleRight = (TextView) view;
  }

  public static void reset(com.selvotec.biz.privatehospital.SelectPatientListActivity target) {
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
