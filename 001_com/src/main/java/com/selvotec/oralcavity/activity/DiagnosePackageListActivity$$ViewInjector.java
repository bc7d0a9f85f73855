/*
 * Binds DiagnosePackageListActivity's views to its fields and wires its two filter-bar clicks,
 * using ButterKnife's Finder. inject looks up each id in source, casts the view to the field's
 * type and stores it on target, then attaches debouncing listeners that forward to target.onClick.
 * reset clears the same six fields, so the activity must not use them before inject or after
 * reset.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.privatehospital.widget.ScrollMonitorListView;

public class DiagnosePackageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.oralcavity.activity.DiagnosePackageListActivity target, Object source) {
    View view;
    // findRequiredView fails with a message built from this description when the id is absent, so
    // each of these ids must exist in source.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ScrollMonitorListView) view;
    view = finder.findRequiredView(source, R.id.ll_menu_bind_top, "field 'mFilterMenu'");
    target.mFilterMenu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_arrow_area, "field 'mArrowArea'");
    target.mArrowArea = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow_sort, "field 'mArrowSort'");
    target.mArrowSort = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort'");
    target.mTvSort = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_select_area, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows the previous one too closely; both ids
    // reach the same onClick, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_select_sort, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only nulls the fields; the click listeners set by inject stay on their views.
   */
  public static void reset(com.selvotec.oralcavity.activity.DiagnosePackageListActivity target) {
    target.mListView = null;
    target.mFilterMenu = null;
    target.mArrowArea = null;
    target.mArrowSort = null;
    target.mTvSort = null;
    target.mTvArea = null;
  }
}
