/*
 * Binds SearchHistoryFragment's two list views from a ButterKnife source by resource id, where
 * findRequiredView fails if either view is missing. reset sets both fields back to null so the
 * views can be released.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class SearchHistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.doctor.SearchHistoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_history, "field 'listHistory'");
    target.listHistory = (ListView) view;
    view = finder.findRequiredView(source, R.id.list_data, "field 'listData'");
    target.listData = (ListView) view;
  }

  public static void reset(com.selvotec.reservation.vip.doctor.SearchHistoryFragment target) {
    target.listHistory = null;
    target.listData = null;
  }
}
