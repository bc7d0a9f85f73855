/*
 * Binds the five views of a left-side text row to the fields of a LeftContentFlowItem, and clears
 * them again. inject looks up each id in source through the finder, which fails if a required view
 * is missing, and casts the view to the field's type. reset nulls the same fields.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class LeftContentFlowItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeftContentFlowItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'postTime'");
    target.postTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_icon_img, "field 'headerImg'");
    target.headerImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_content, "field 'llPostContent'");
    target.llPostContent = (LinearLayout) view;
  }

  /**
   * Sets each of the five fields that inject fills back to null.
   */
  public static void reset(LeftContentFlowItem target) {
    target.postTime = null;
    target.headerImg = null;
    target.name = null;
    target.content = null;
    target.llPostContent = null;
  }
}
