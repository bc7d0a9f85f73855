/*
 * Binds the faculty list item's two TextViews from a root view, and reset clears them again.
 * inject looks up each id through the finder, and a missing view fails with the quoted field name.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Set injectors for the ButterKnife plugin
 */
public class SearchDoctorFacultyListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.search.adapter.SearchDoctorFacultyListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_search_doctor_faculty_name, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_search_doctor_faculty_content, "field 'mtvContent'");
    target.mtvContent = (TextView) view;
  }

  /**
   * Nulls both view references so the item holds no views after reset.
   */
  public static void reset(com.selvotec.ptt.search.adapter.SearchDoctorFacultyListItem target) {
    target.mTvTitle = null;
    target.mtvContent = null;
  }
}
