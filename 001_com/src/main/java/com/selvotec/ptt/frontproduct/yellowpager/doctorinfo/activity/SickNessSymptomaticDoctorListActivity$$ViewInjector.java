/*
 * Binds the doctor-list activity's views and click handling: inject looks up each view with
 * finder.findRequiredView in source, casts it to the field's type and stores it on target, and
 * reset clears those fields again. Four layouts and the action bar's left view forward clicks to
 * target.onClick through debouncing listeners, so one handler serves them all and branches on the
 * view id.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class SickNessSymptomaticDoctorListActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than leaving a
   * null field; the string argument only names the field or method for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final SickNessSymptomaticDoctorListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_location_one, "field 'tvLocationOne'");
    target.tvLocationOne = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_right_one, "field 'ivRightOne'");
    target.ivRightOne = (ImageView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_bottom_left, "field 'rlBottomLeft' and method 'onClick'");
    target.rlBottomLeft = (RelativeLayout) view;
    // DebouncingOnClickListener passes the click on through doClick, so target.onClick receives
    // the clicked view and must switch on its id to tell the callers apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_filter, "field 'tvFilter'");
    target.tvFilter = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_bottom_right, "field 'rlBottomRight' and method 'onClick'");
    target.rlBottomRight = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_bottom_middle, "field 'rlBottomMiddle' and method 'onClick'");
    target.rlBottomMiddle = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_service_type, "field 'tvSeriveType'");
    target.tvSeriveType = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_service_type_right, "field 'ivServiceType'");
    target.ivServiceType = (ImageView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_shadow, "field 'shadow'");
    target.shadow = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_area_recommend_doctor, "field 'mTvAreaRecommendDoctor'");
    target.mTvAreaRecommendDoctor = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.recommend_tip, "field 'mRlRecommendTip' and method 'onClick'");
    target.mRlRecommendTip = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view only gets a click listener and is never stored on target, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject stored; listeners set on the views are not removed here.
   */
  public static void reset(SickNessSymptomaticDoctorListActivity target) {
    target.mTitle = null;
    target.mRight = null;
    target.tvLocationOne = null;
    target.ivRightOne = null;
    target.rlBottomLeft = null;
    target.tvFilter = null;
    target.ivRight = null;
    target.rlBottomRight = null;
    target.rlBottomMiddle = null;
    target.tvSeriveType = null;
    target.ivServiceType = null;
    target.llBottom = null;
    target.shadow = null;
    target.mTvAreaRecommendDoctor = null;
    target.mRlRecommendTip = null;
  }
}
