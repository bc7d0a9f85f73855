/*
 * Connects GuaHaoSearchResultActivity's layout views to its package-visible fields and later lets
 * go of them. inject resolves each id through the ButterKnife Finder against source, casts the
 * view when the field is narrower than View, and stores it. reset nulls the same 23 fields that
 * inject fills. inject must run before the activity reads any of these fields, and reset once it
 * no longer needs them.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.knowledge.view.SyncHorizontalScrollView;

// Generated code from Butter Knife. Do not modify!
public class GuaHaoSearchResultActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids stops
   * injection with an exception. Each field is assigned on its own, so the order of lookups has no
   * effect on the result.
   */
  public static void inject(ButterKnife.Finder finder, GuaHaoSearchResultActivity target, Object source) {
    View view;
    // The third argument only names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    // The cast throws ClassCastException if the view at this id is not a TextView, so layout types
    // and field types must stay in step.
    target.tvArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
    target.layoutSearch = view;
    view = finder.findRequiredView(source, R.id.ll_doctor, "field 'll_doctor'");
    target.ll_doctor = view;
    view = finder.findRequiredView(source, R.id.ll_hospital, "field 'll_hospital'");
    target.ll_hospital = view;
    view = finder.findRequiredView(source, R.id.ll_hospital_menu, "field 'll_hospital_menu'");
    target.ll_hospital_menu = view;
    view = finder.findRequiredView(source, R.id.ll_doctor_menu, "field 'll_doctor_menu'");
    target.ll_doctor_menu = view;
    view = finder.findRequiredView(source, R.id.ll_limit, "field 'll_limit'");
    target.ll_limit = view;
    view = finder.findRequiredView(source, R.id.tv_no_limit, "field 'tv_no_limit'");
    target.tv_no_limit = (TextView) view;
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    // This view must be a SyncHorizontalScrollView in the layout, because the activity later calls
    // setScrollView on it.
    target.hsv = (SyncHorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_date_content, "field 'll_date_content'");
    target.ll_date_content = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_filter, "field 'rl_filter'");
    target.rl_filter = view;
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'iv_red_point'");
    target.iv_red_point = view;
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tv_filter'");
    target.tv_filter = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_filter, "field 'iv_filter'");
    target.iv_filter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_sort, "field 'rl_sort'");
    target.rl_sort = view;
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort'");
    target.tv_sort = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_sort, "field 'iv_sort'");
    target.iv_sort = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_area, "field 'v_area'");
    target.v_area = view;
    view = finder.findRequiredView(source, R.id.rl_sort_hospital, "field 'rl_sort_hospital'");
    target.rl_sort_hospital = view;
    view = finder.findRequiredView(source, R.id.tv_sort_hospital, "field 'tv_sort_hospital'");
    target.tv_sort_hospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_sort_hospital, "field 'iv_sort_hospital'");
    target.iv_sort_hospital = (ImageView) view;
  }

  /**
   * Clearing every reference lets the activity's view tree be released; any of these fields read
   * after reset is null.
   */
  public static void reset(GuaHaoSearchResultActivity target) {
    target.line = null;
    target.tvArea = null;
    target.tvSearch = null;
    target.layoutSearch = null;
    target.ll_doctor = null;
    target.ll_hospital = null;
    target.ll_hospital_menu = null;
    target.ll_doctor_menu = null;
    target.ll_limit = null;
    target.tv_no_limit = null;
    target.hsv = null;
    target.ll_date_content = null;
    target.rl_filter = null;
    target.iv_red_point = null;
    target.tv_filter = null;
    target.iv_filter = null;
    target.rl_sort = null;
    target.tv_sort = null;
    target.iv_sort = null;
    target.v_area = null;
    target.rl_sort_hospital = null;
    target.tv_sort_hospital = null;
    target.iv_sort_hospital = null;
  }
}
