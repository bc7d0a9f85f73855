/*
 * Binds the fragment's two list views from a layout source and clears them again. inject looks up
 * each required view by id and casts it into the target's field, and reset nulls both fields so
 * the fragment holds no stale view references.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchHistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pediatrics.doctor.SearchHistoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_history, "field 'listHistory'");
    target.listHistory = (ListView) view;
    view = finder.findRequiredView(source, R.id.list_data, "field 'listData'");
    target.listData = (ListView) view;
  }

  public static void reset(com.selvotec.biz.pediatrics.doctor.SearchHistoryFragment target) {
    target.listHistory = null;
    target.listData = null;
  }
}
