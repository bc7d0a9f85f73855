/*
 * Binds HospitalMapMarkActivity's views. Two TextView fields are filled from the source, and four
 * clickable views are wired to the activity's single onClick, which tells them apart by view id.
 * inject must run before the fields are used. reset clears only the two fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HospitalMapMarkActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalMapMarkActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.diary_title_content, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mapPlanHospitalName, "field 'tvMapPlanHospitalName'");
    target.tvMapPlanHospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.diary_title_back, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops a repeated click that arrives before the
    // previous one has been handled. It then calls doClick, which passes the clicked view on to
    // onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_ListPlan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_hospitalLocation, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_mylocation, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The listeners set in inject stay on their views; only the two field references are dropped.
   */
  public static void reset(HospitalMapMarkActivity target) {
    target.title = null;
    target.tvMapPlanHospitalName = null;
  }
}
