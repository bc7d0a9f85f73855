/*
 * Binds SearchHistoryActivity's three view fields by id through ButterKnife's Finder, and reset
 * nulls them again. findRequiredView receives a field description that is used in its error when a
 * view with that id is absent.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'searchIcon'");
    target.searchIcon = (ImageView) view;
  }

  /**
   * Drops the view references so the activity no longer holds the views after unbinding.
   */
  public static void reset(SearchHistoryActivity target) {
    target.etSearch = null;
    target.tvCancel = null;
    target.searchIcon = null;
  }
}
