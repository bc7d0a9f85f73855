/*
 * Binds the seven widgets of DiagnoseServiceFragment by view id and clears them again. inject
 * looks up each id in source through the finder, whose findRequiredView fails if the view is
 * absent, and casts the view to the field's declared type. reset nulls the same seven fields.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiagnoseServiceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiagnoseServiceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_list, "field 'service_list_ll'");
    target.service_list_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.onlineprescribe_action_bar_left, "field 'actionBarLeft'");
    target.actionBarLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.onlineprescribe_action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.onlineprescribe_action_bar_right, "field 'actionBarRight'");
    target.actionBarRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.textview1, "field 'textview1'");
    target.textview1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_for_now, "field 'tvApplyForNow'");
    target.tvApplyForNow = (TextView) view;
  }

  /**
   * Reached from the fragment's onDestroyView through ButterKnife.reset. It must list every field
   * that inject sets, so that no field keeps a view alive after the view hierarchy is gone.
   */
  public static void reset(DiagnoseServiceFragment target) {
    target.service_list_ll = null;
    target.actionBarLeft = null;
    target.actionBarTitle = null;
    target.actionBarRight = null;
    target.title = null;
    target.textview1 = null;
    target.tvApplyForNow = null;
  }
}
