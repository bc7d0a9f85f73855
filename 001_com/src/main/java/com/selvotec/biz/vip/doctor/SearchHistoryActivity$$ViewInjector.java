/*
 * Binds the search box, cancel text and clear icon of a SearchHistoryActivity. inject looks each
 * one up by id in source with findRequiredView, which fails if one is missing, and casts it into
 * the matching field as EditText, TextView or ImageView. reset sets all three fields to null.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.SearchHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'searchIcon'");
    target.searchIcon = (android.widget.ImageView) view;
  }

  public static void reset(com.selvotec.biz.vip.doctor.SearchHistoryActivity target) {
    target.etSearch = null;
    target.tvCancel = null;
    target.searchIcon = null;
  }
}
