/*
 * Binds the route screen's views and click handlers onto a HospitalMapRouteActivity. inject looks
 * up each id in source through the Finder and stores the cast view in the matching field. For the
 * four clickable ids it sends clicks to the single shared target.onClick, which branches on the
 * view id. reset nulls the six stored fields again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalMapRouteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalMapRouteActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these ids must exist in the inflated layout, and the cast that follows must match the
    // layout's widget type.
    view = finder.findRequiredView(source, R.id.map_mylocation, "field 'mBtnMyLocation' and method 'onClick'");
    target.mBtnMyLocation = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_ListRoute, "field 'mMapHospitalRoute' and method 'onClick'");
    target.mMapHospitalRoute = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_showRoute, "field 'mShowMapRoute' and method 'onClick'");
    target.mShowMapRoute = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mapHospitalRouteList, "field 'mMapListView'");
    target.mMapListView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.layoutRouteView, "field 'mLLRouteView'");
    target.mLLRouteView = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_mapRouteHospitalName, "field 'mTvMapRouteHospitalName'");
    target.mTvMapRouteHospitalName = (android.widget.TextView) view;
    // map_hospitalLocation is bound only for clicks and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.map_hospitalLocation, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay on the views.
   */
  public static void reset(HospitalMapRouteActivity target) {
    target.mBtnMyLocation = null;
    target.mMapHospitalRoute = null;
    target.mShowMapRoute = null;
    target.mMapListView = null;
    target.mLLRouteView = null;
    target.mTvMapRouteHospitalName = null;
  }
}
