/*
 * Fills the two RecyclerView fields of ArticleAllFacultyListActivity from its inflated layout and
 * clears them again. inject looks up each view by id in source and casts it into the matching
 * field of target. reset sets both fields back to null.
 */
package com.selvotec.knowledge.homeknowledgedisease.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ArticleAllFacultyListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.homeknowledgedisease.activity.ArticleAllFacultyListActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source; the quoted field name only labels
    // that error.
    view = finder.findRequiredView(source, R.id.rv_common_faculty, "field 'rvCommonFaculty'");
    target.rvCommonFaculty = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_other_faculty, "field 'rvOtherFaculty'");
    target.rvOtherFaculty = (RecyclerView) view;
  }

  /**
   * Call reset only after inject, once the views are no longer needed, so the activity stops
   * holding references to them.
   */
  public static void reset(com.selvotec.knowledge.homeknowledgedisease.activity.ArticleAllFacultyListActivity target) {
    target.rvCommonFaculty = null;
    target.rvOtherFaculty = null;
  }
}
