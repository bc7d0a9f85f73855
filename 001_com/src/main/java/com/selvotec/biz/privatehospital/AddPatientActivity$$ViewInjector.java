/*
 * Binds the add-patient screen's two title-bar text views from a view source and clears them again
 * on reset.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AddPatientActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.AddPatientActivity target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the view is absent, so both fields
    // are non-null once inject returns.
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
  }

  /**
   * Clearing the fields drops the view references, so the activity must inject again before using
   * them.
   */
  public static void reset(com.selvotec.biz.privatehospital.AddPatientActivity target) {
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
