/*
 * Binds the privacy password activity's action-bar views. inject finds the left button and the
 * title by id in the source and casts them into the activity's fields. reset sets both fields back
 * to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PrivacyPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
    target.title = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity target) {
    target.back = null;
    target.title = null;
  }
}
