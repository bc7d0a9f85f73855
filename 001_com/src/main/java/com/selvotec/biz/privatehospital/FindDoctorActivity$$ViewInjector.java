/*
 * Binds FindDoctorActivity's views with ButterKnife. inject finds each required view in source by
 * id, casts it into the matching target field, and on four of them installs a click listener that
 * passes the view on to target.onClick. reset nulls all nine fields. Each description string names
 * the field, and any method, so that a failed lookup reports what was missing.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FindDoctorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.FindDoctorActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every one of these ids must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
    target.btnTitleLeft = (android.widget.TextView) view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title and the right-hand button are only bound and get no listener, in line with the ids
    // in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (android.widget.TextView) view;
    // Both area and faculty selectors send the clicked view to the same onClick, which tells them
    // apart by id.
    view = finder.findRequiredView(source, R.id.select_area, "field 'selectArea' and method 'onClick'");
    target.selectArea = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_faculty, "field 'selectFaculty' and method 'onClick'");
    target.selectFaculty = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm_order, "field 'btnConfirmOrder' and method 'onClick'");
    target.btnConfirmOrder = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_icon, "field 'ivTitleIcon'");
    target.ivTitleIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_faculty, "field 'tvFaculty'");
    target.tvFaculty = (android.widget.TextView) view;
  }

  /**
   * Clears every field that inject set, so the activity keeps no view references after this runs.
   */
  public static void reset(com.selvotec.biz.privatehospital.FindDoctorActivity target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.selectArea = null;
    target.selectFaculty = null;
    target.btnConfirmOrder = null;
    target.ivTitleIcon = null;
    target.tvArea = null;
    target.tvFaculty = null;
  }
}
