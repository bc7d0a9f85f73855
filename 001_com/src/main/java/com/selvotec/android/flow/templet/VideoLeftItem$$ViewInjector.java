/*
 * Binds VideoLeftItem's four views from the inflated source: inject looks each one up and casts it
 * into the target's matching field, and reset nulls those same fields again. Every lookup is
 * required, so a layout missing any of these views makes the whole injection fail.
 */
package com.selvotec.android.flow.templet;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class VideoLeftItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.flow.templet.VideoLeftItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = (android.widget.ImageView) view;
  }

  public static void reset(com.selvotec.android.flow.templet.VideoLeftItem target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivVideo = null;
  }
}
