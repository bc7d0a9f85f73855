/*
 * Binds VideoRightItem's nine views from the inflated source into the target's fields: the four it
 * shares with the left item, plus the progress and failure views. reset nulls the same nine fields
 * again. Every lookup is required, so a layout that lacks any one of these views makes the
 * injection fail.
 */
package com.selvotec.android.flow.templet;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class VideoRightItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.flow.templet.VideoRightItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = (android.widget.ImageView) view;
    // viewProgress is stored as a plain View, so no cast is applied here.
    view = finder.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
    target.viewProgress = view;
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_fail, "field 'llFail'");
    target.llFail = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_retry, "field 'ivRetry'");
    target.ivRetry = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry'");
    target.tvRetry = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.android.flow.templet.VideoRightItem target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivVideo = null;
    target.viewProgress = null;
    target.tvProgress = null;
    target.llFail = null;
    target.ivRetry = null;
    target.tvRetry = null;
  }
}
