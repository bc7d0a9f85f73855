/*
 * Fills the back-button image and title text fields of ArticleFacultyActivity from its layout, and
 * clears them in reset. The title id comes from the com.example.payui R class and the back id from
 * com.selvotec.android.R, so both resource sets must be merged into the layout.
 */
package com.selvotec.knowledge.homeknowledgedisease.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ArticleFacultyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.homeknowledgedisease.activity.ArticleFacultyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    // This id is looked up through com.example.payui.R, matching the @InjectView on tvTitle.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * reset nulls both fields. Use them again only after a new inject.
   */
  public static void reset(com.selvotec.knowledge.homeknowledgedisease.activity.ArticleFacultyActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
  }
}
