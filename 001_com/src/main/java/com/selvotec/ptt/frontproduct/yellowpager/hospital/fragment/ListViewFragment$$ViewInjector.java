/*
 * Binds and unbinds ListViewFragment's list. inject finds the required view lv_search_hoapital in
 * the source through the finder and stores it in the fragment's field, and reset sets that field
 * back to null. The fragment reaches these two methods through ButterKnife.inject in init and
 * ButterKnife.reset in onDestroyView.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ListViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.ListViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_search_hoapital, "field 'lv_search_hoapital'");
    target.lv_search_hoapital = (ListView) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.ListViewFragment target) {
    target.lv_search_hoapital = null;
  }
}
