/*
 * Binds FilterAndDoctorListFragment's views: inject looks up the required expand_tabview view in
 * source and casts it into mExpandTabView, and reset sets that field back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.view.ExpandTabView;

public class FilterAndDoctorListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FilterAndDoctorListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expand_tabview, "field 'mExpandTabView'");
    target.mExpandTabView = (ExpandTabView) view;
  }

  /**
   * After this the field is null, so inject must run again before the fragment uses
   * mExpandTabView.
   */
  public static void reset(FilterAndDoctorListFragment target) {
    target.mExpandTabView = null;
  }
}
