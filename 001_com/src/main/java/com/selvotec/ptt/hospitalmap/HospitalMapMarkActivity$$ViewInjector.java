/*
 * Binds HospitalMapMarkActivity's views: inject looks up two text fields and four clickable views
 * in source and routes every click to the activity's single onClick, and reset clears the two
 * fields.
 */
package com.selvotec.ptt.hospitalmap;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalMapMarkActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalMapMarkActivity target, Object source) {
    View view;
    // Each lookup is required, and the quoted description names the field or method in the error
    // raised when the id is absent.
    view = finder.findRequiredView(source, R.id.diary_title_content, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mapPlanHospitalName, "field 'tvMapPlanHospitalName'");
    target.tvMapPlanHospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.diary_title_back, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_ListPlan, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_hospitalLocation, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_mylocation, "method 'onClick'");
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
   * Only the two fields are cleared; the click listeners stay on their views and keep a reference
   * to the target.
   */
  public static void reset(HospitalMapMarkActivity target) {
    target.title = null;
    target.tvMapPlanHospitalName = null;
  }
}
