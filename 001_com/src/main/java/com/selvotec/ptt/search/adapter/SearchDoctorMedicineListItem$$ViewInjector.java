/*
 * Binds the medicine list item's title and content TextViews from a root view, and reset nulls
 * both references. Each lookup is required and fails with the quoted field name if the id is
 * absent from the layout.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Set injectors for the ButterKnife plugin
 */
public class SearchDoctorMedicineListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.search.adapter.SearchDoctorMedicineListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_search_doctor_medicine_title, "field 'mTvMedicineTitle'");
    target.mTvMedicineTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_search_doctor_medicine_content, "field 'mTvMedicineContent'");
    target.mTvMedicineContent = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.search.adapter.SearchDoctorMedicineListItem target) {
    target.mTvMedicineTitle = null;
    target.mTvMedicineContent = null;
  }
}
