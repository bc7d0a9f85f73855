/*
 * Binds SearchHospitalByAreaFragment's pinned list, all-hospitals row and its label to their
 * layout views; reset sets those fields back to null.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.finddoctor.PinnedSectionListView;

public class SearchHospitalByAreaFragment$$ViewInjector {
  /**
   * ButterKnife's findRequiredView fails when no view has the ID, and its message names the field.
   */
  public static void inject(ButterKnife.Finder finder, final SearchHospitalByAreaFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinned_listview, "field 'mPinnedListview'");
    target.mPinnedListview = (PinnedSectionListView) view;
    view = finder.findRequiredView(source, R.id.rl_all_hospital, "field 'rlAllHospital'");
    target.rlAllHospital = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_all_hospital, "field 'tvAllHospital'");
    target.tvAllHospital = (TextView) view;
  }

  public static void reset(SearchHospitalByAreaFragment target) {
    target.mPinnedListview = null;
    target.rlAllHospital = null;
    target.tvAllHospital = null;
  }
}
