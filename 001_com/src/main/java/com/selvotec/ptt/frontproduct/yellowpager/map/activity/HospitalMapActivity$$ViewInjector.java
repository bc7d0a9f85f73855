/*
 * ButterKnife view binding for HospitalMapActivity: `inject` looks up eleven views in the source
 * by resource id, casts each one into its field on the activity, and attaches click handlers to
 * four of them. `reset` nulls those same fields. `inject` has to run before the activity touches
 * any of these views, and `reset` undoes it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HospitalMapActivity$$ViewInjector {
  /**
   * Every lookup uses `findRequiredView`, so a missing id fails with the quoted field description
   * instead of leaving a null field. Each cast must match the widget type declared in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapActivity target, Object source) {
    View view;
    // The four clickable views (show-list, show-map, my-location and the expert banner) all
    // forward to the same `target.onClick`, which switches on the view id.
    // DebouncingOnClickListener drops rapid repeat taps before they reach it.
    view = finder.findRequiredView(source, R.id.map_showList, "field 'mShowList' and method 'onClick'");
    target.mShowList = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_showMap, "field 'mShowMap' and method 'onClick'");
    target.mShowMap = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click handler are only stored in their fields.
    view = finder.findRequiredView(source, R.id.layoutMapView, "field 'mLayoutMapView'");
    target.mLayoutMapView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mapHospitalList, "field 'mMapHospitalList'");
    target.mMapHospitalList = (ListView) view;
    view = finder.findRequiredView(source, R.id.map_mylocation, "field 'mBtnMyLocation' and method 'onClick'");
    target.mBtnMyLocation = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_progress_advice, "field 'mLayoutProgressAdvice'");
    target.mLayoutProgressAdvice = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.layoutListView, "field 'mMapHospitalListLayout'");
    target.mMapHospitalListLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rlExpert, "field 'mRlExpert' and method 'onClick'");
    target.mRlExpert = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_expert, "field 'tvExpertTitle'");
    target.tvExpertTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expert_discripe, "field 'tvExpertDiscripe'");
    target.tvExpertDiscripe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvExpertContent, "field 'tvExpertContent'");
    target.tvExpertContent = (TextView) view;
  }

  /**
   * Clears each field that `inject` set, so the activity holds no view references after reset.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapActivity target) {
    target.mShowList = null;
    target.mShowMap = null;
    target.mLayoutMapView = null;
    target.mMapHospitalList = null;
    target.mBtnMyLocation = null;
    target.mLayoutProgressAdvice = null;
    target.mMapHospitalListLayout = null;
    target.mRlExpert = null;
    target.tvExpertTitle = null;
    target.tvExpertDiscripe = null;
    target.tvExpertContent = null;
  }
}
