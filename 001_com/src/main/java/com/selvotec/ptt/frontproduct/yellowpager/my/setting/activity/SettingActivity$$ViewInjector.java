/*
 * Binds SettingActivity's back button. inject finds the required view with id action_bar_left in
 * the source and casts it into the target's field. reset sets that field back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (android.widget.ImageView) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.SettingActivity target) {
    target.back = null;
  }
}
