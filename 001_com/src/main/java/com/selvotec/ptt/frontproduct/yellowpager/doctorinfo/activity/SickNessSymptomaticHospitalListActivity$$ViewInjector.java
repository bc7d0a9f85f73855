/*
 * Binds the hospital-list activity's views to its fields. inject looks up each required view by id
 * in source and casts it into the matching field of target. It also wires the two bottom bars and
 * the action bar's left button to target.onClick through debouncing listeners. reset nulls the
 * same fields so the activity no longer holds the views.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SickNessSymptomaticHospitalListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SickNessSymptomaticHospitalListActivity target, Object source) {
    View view;
    // The title id is resolved from com.example.payui.R while the rest come from
    // com.selvotec.android.R. Each findRequiredView call stops injection when the id is missing,
    // and the quoted text names the field in that failure.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_location_one, "field 'tvLocationOne'");
    target.tvLocationOne = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_right_one, "field 'ivRightOne'");
    target.ivRightOne = (ImageView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_bottom_left, "field 'rlBottomLeft' and method 'onClick'");
    target.rlBottomLeft = (RelativeLayout) view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_bottom_right, "field 'rlBottomRight' and method 'onClick'");
    target.rlBottomRight = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_shadow, "field 'shadow'");
    target.shadow = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_filter, "field 'tvFilter'");
    target.tvFilter = (TextView) view;
    // This view is looked up only to attach the listener and is never stored, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject assigned. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SickNessSymptomaticHospitalListActivity target) {
    target.mTitle = null;
    target.mRight = null;
    target.tvLocationOne = null;
    target.ivRightOne = null;
    target.rlBottomLeft = null;
    target.rlBottomRight = null;
    target.llBottom = null;
    target.shadow = null;
    target.tvFilter = null;
  }
}
