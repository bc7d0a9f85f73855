/*
 * Fills SearchHistoryFragment's history list and tag list from the fragment's content view, and
 * nulls both on reset.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchHistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchHistoryFragment target, Object source) {
    View view;
    // Both ids are required, so the fragment layout must define list_history and list_data.
    view = finder.findRequiredView(source, R.id.list_history, "field 'mSearchListView'");
    target.mSearchListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.list_data, "field 'mDataListView'");
    target.mDataListView = (ListView) view;
  }

  public static void reset(SearchHistoryFragment target) {
    target.mSearchListView = null;
    target.mDataListView = null;
  }
}
