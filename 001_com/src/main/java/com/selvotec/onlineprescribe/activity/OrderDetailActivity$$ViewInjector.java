/*
 * Binds the title-bar button, title text, body container and suggestion icon of
 * OrderDetailActivity from its layout, and clears them again. inject looks up each id in source
 * through the ButterKnife finder and casts it to the field's widget type. reset nulls the same
 * four fields so the activity stops holding the views.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderDetailActivity$$ViewInjector {
  /**
   * Each cast must match the widget type in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.OrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.suggestion_box, "field 'suggestionBox'");
    target.suggestionBox = (ImageView) view;
  }

  public static void reset(com.selvotec.onlineprescribe.activity.OrderDetailActivity target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.mContainer = null;
    target.suggestionBox = null;
  }
}
