/*
 * Binds and unbinds SearchByHospitalFragment's hospital list. inject finds the required view
 * lv_search_hoapital through the finder and stores it in mLvSearchHospital, and reset sets that
 * field to null. The fragment calls these through ButterKnife.inject in init and ButterKnife.reset
 * in onDestroyView.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchByHospitalFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchByHospitalFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_search_hoapital, "field 'mLvSearchHospital'");
    target.mLvSearchHospital = (ListView) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchByHospitalFragment target) {
    target.mLvSearchHospital = null;
  }
}
