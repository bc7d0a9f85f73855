/*
 * Assigns the disease row's title and content TextViews, found by id in the source, to the disease
 * list item's fields. reset clears both fields. inject must run before bindData.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchDoctorDiseaseListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.search.adapter.SearchDoctorDiseaseListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_search_doctor_disease_title, "field 'mTvDiseaseTitle'");
    target.mTvDiseaseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_search_doctor_disease_content, "field 'mTvDiseaseContent'");
    target.mTvDiseaseContent = (TextView) view;
  }

  /**
   * Leaves both fields null until the next inject.
   */
  public static void reset(com.selvotec.ptt.search.adapter.SearchDoctorDiseaseListItem target) {
    target.mTvDiseaseTitle = null;
    target.mTvDiseaseContent = null;
  }
}
