/*
 * Finds the title and "more" text views of a heading row by id through the ButterKnife finder and
 * assigns them to SearchDoctorAllTitleListItem; reset nulls both. Both lookups are required.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchDoctorAllTitleListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchDoctorAllTitleListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_search_doctor_all_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_search_doctor_all_title_more, "field 'mTvMore'");
    target.mTvMore = (TextView) view;
  }

  public static void reset(SearchDoctorAllTitleListItem target) {
    target.mTvTitle = null;
    target.mTvMore = null;
  }
}
