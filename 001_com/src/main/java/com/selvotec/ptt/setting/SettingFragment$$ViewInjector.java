/*
 * Binds the ten SettingFragment view fields to views found by id in a source, and clears them
 * again. inject looks up each id through the finder and casts the result to the field's declared
 * type, so a view under that id with another widget class fails with a ClassCastException. reset
 * sets the same ten fields back to null so the fragment holds no views after teardown.
 */
package com.selvotec.ptt.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class SettingFragment$$ViewInjector {
  /**
   * Every lookup is required: the quoted field description is what the finder reports when the id
   * is not present in source, so each of these ids must exist in the layout being bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.setting.SettingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_colse_password, "field 'privacyPasswordLayout'");
    target.privacyPasswordLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.privacy_password_tv, "field 'privacyPasswordTextview'");
    target.privacyPasswordTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.logout_button, "field 'logoutButton'");
    target.logoutButton = (Button) view;
    view = finder.findRequiredView(source, R.id.version_message, "field 'versionMessage'");
    target.versionMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.version_update_layout, "field 'versionUpdate'");
    target.versionUpdate = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.push_setting_img, "field 'pushSettingImg'");
    target.pushSettingImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.about_selvotec_layout, "field 'aboutSelvotec'");
    target.aboutSelvotec = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout'");
    target.clearCacheLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.clear_cache_tv, "field 'clearCacheTextview'");
    target.clearCacheTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_auto_update_plugin, "field 'cbAutoUpdatePlugin'");
    target.cbAutoUpdatePlugin = (CheckBox) view;
  }

  /**
   * Nulls exactly the fields inject assigned, in the same order.
   */
  public static void reset(com.selvotec.ptt.setting.SettingFragment target) {
    target.privacyPasswordLayout = null;
    target.privacyPasswordTextview = null;
    target.logoutButton = null;
    target.versionMessage = null;
    target.versionUpdate = null;
    target.pushSettingImg = null;
    target.aboutSelvotec = null;
    target.clearCacheLayout = null;
    target.clearCacheTextview = null;
    target.cbAutoUpdatePlugin = null;
  }
}
