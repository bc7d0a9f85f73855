/*
 * Generated view binder for HospitalMapActivity. inject looks up each required view in source,
 * casts it into the matching activity field and, for four of them, attaches a click listener that
 * forwards to target.onClick. reset clears the same eleven fields. ButterKnife.inject(this) in the
 * activity's onCreate is what leads to inject being run, so the fields are null until then and
 * after reset.
 */
package com.selvotec.ptt.hospitalmap;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalMapActivity$$ViewInjector {
  /**
   * Views are assigned in a fixed sequence; each cast must match the widget type declared in the
   * layout, otherwise a ClassCastException stops binding partway through.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.hospitalmap.HospitalMapActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // and method in that error message.
    view = finder.findRequiredView(source, R.id.map_showList, "field 'mShowList' and method 'onClick'");
    target.mShowList = (android.widget.ImageView) view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so doClick, and with it onClick, runs once per quick double tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_showMap, "field 'mShowMap' and method 'onClick'");
    target.mShowMap = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutMapView, "field 'mLayoutMapView'");
    target.mLayoutMapView = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mapHospitalList, "field 'mMapHospitalList'");
    target.mMapHospitalList = (android.widget.ListView) view;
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
    view = finder.findRequiredView(source, R.id.layout_progress_advice, "field 'mLayoutProgressAdvice'");
    target.mLayoutProgressAdvice = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.layoutListView, "field 'mMapHospitalListLayout'");
    target.mMapHospitalListLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_expert, "field 'mRlExpert' and method 'onClick'");
    target.mRlExpert = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_expert, "field 'tvExpertTitle'");
    target.tvExpertTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expert_discripe, "field 'tvExpertDiscripe'");
    target.tvExpertDiscripe = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expert_content, "field 'tvExpertContent'");
    target.tvExpertContent = (android.widget.TextView) view;
  }

  /**
   * Only nulls the injected fields; the click listeners stay on the views themselves.
   */
  public static void reset(com.selvotec.ptt.hospitalmap.HospitalMapActivity target) {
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
