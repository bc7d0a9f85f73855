/*
 * Binds the three title-bar views of SubordinateCooperationActivity by id and clears them again.
 * inject looks each one up with findRequiredView, whose quoted field text names the field when a
 * view is missing, and casts it to TextView.
 */
package com.selvotec.prehospital.drgroup.cooperation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SubordinateCooperationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubordinateCooperationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btn_title_right'");
    target.btn_title_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_tv_title, "field 'pre_tv_title'");
    target.pre_tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_btn_title_left, "field 'pre_btn_title_left'");
    target.pre_btn_title_left = (TextView) view;
  }

  /**
   * Sets each of the same three fields back to null.
   */
  public static void reset(SubordinateCooperationActivity target) {
    target.btn_title_right = null;
    target.pre_tv_title = null;
    target.pre_btn_title_left = null;
  }
}
