/*
 * Binds the thirteen annotated view fields of OnlineRegisterActivity to views in a layout, and
 * clears them again. inject looks up each id in the given source through the ButterKnife finder
 * and casts the result to the field's type. reset sets the same thirteen fields back to null. The
 * activity calls ButterKnife.inject(this) in init before it touches any of these fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OnlineRegisterActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails during
   * injection with the quoted field description instead of leaving a null field. A cast fails the
   * same way if an id points at a view of another type.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.OnlineRegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
    target.mRlSearch = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_location_one, "field 'mTvLocation'");
    target.mTvLocation = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_location_arrow, "field 'mIvLocationArrow'");
    target.mIvLocationArrow = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hosptype, "field 'mTvHospCategory'");
    target.mTvHospCategory = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_hosptype, "field 'mIvHospCateArrow'");
    target.mIvHospCateArrow = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_location, "field 'mRlLocation'");
    target.mRlLocation = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_hospital_types, "field 'mRlHospitalCategory'");
    target.mRlHospitalCategory = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_department, "field 'rl_department'");
    target.rl_department = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_filters_layout, "field 'mLlFiltersLayout'");
    target.mLlFiltersLayout = (android.widget.LinearLayout) view;
    // The divider is kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.v_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.iv_department, "field 'iv_department'");
    target.iv_department = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = (android.widget.TextView) view;
  }

  /**
   * Clears exactly the fields that inject sets, so the activity no longer holds those views after
   * reset.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.OnlineRegisterActivity target) {
    target.mIvBack = null;
    target.mRlSearch = null;
    target.mTvLocation = null;
    target.mIvLocationArrow = null;
    target.mTvHospCategory = null;
    target.mIvHospCateArrow = null;
    target.mRlLocation = null;
    target.mRlHospitalCategory = null;
    target.rl_department = null;
    target.mLlFiltersLayout = null;
    target.line = null;
    target.iv_department = null;
    target.tv_department = null;
  }
}
