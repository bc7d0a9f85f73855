/*
 * Binds the faculty doctor list screen's layout views to its fields and attaches its click
 * handlers, then clears those fields again when asked. inject looks up each required view by id in
 * source through the finder, casts it to the field's type and stores it on target. The share and
 * back views also get click listeners that call onShareClick and onBack. reset nulls the nine view
 * fields and leaves the views and their listeners as they are.
 */
package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FacultyDoctorListActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a text that names the field or method needing the view, so
   * a missing id fails with a message that points at that member.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.FacultyDoctorListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mBtnShare' and method 'onShareClick'");
    target.mBtnShare = view;
    // DebouncingOnClickListener forwards a click to doClick but drops rapid repeat clicks, so one
    // tap shares only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShareClick(p0);
        }
      });
    target.mTitleFaculty = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title_faculty, "field 'mTitleFaculty'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_location_arrow, "field 'mIvLocationArrow'");
    target.mIvLocationArrow = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_selector, "field 'mTvHospCategory'");
    target.mTvHospCategory = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_hospital_arrow, "field 'mIvHospCateArrow'");
    target.mIvHospCateArrow = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_location, "field 'mRlLocation'");
    target.mRlLocation = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_hospital_types, "field 'mRlHospitalCategory'");
    target.mRlHospitalCategory = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_filters_layout, "field 'mLlFiltersLayout'");
    target.mLlFiltersLayout = (android.widget.LinearLayout) view;
    // The back view is looked up only to attach its click handler; no field keeps it, which is why
    // reset does not touch it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
  }

  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.FacultyDoctorListActivity target) {
    target.mBtnShare = null;
    target.mTitleFaculty = null;
    target.mTvLocation = null;
    target.mIvLocationArrow = null;
    target.mTvHospCategory = null;
    target.mIvHospCateArrow = null;
    target.mRlLocation = null;
    target.mRlHospitalCategory = null;
    target.mLlFiltersLayout = null;
  }
}
