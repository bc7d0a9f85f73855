/*
 * Binds the search activity's five views by id and routes clicks on the clear icon and on the
 * cancel-or-search label to the activity's onClick. inject must run before any of those fields are
 * used, and reset sets them back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AbsSearch4OnlineSeedoctorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search.AbsSearch4OnlineSeedoctorActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every one of these ids must exist in it.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchEdit'");
    target.mSearchEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'mSearchClear' and method 'onClick'");
    target.mSearchClear = (ImageView) view;
    // Both clickable views share the one onClick entry point, and the activity tells them apart by
    // view id.
    setListener(target, view, finder);
    view = finder.findRequiredView(source, R.id.tv_cancel_or_search, "field 'tvCancelOrSearch' and method 'onClick'");
    target.tvCancelOrSearch = (TextView) view;
    setListener(target, view, finder);
    view = finder.findRequiredView(source, R.id.ll_search_empty, "field 'llSearchEmpty'");
    target.llSearchEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_search_result, "field 'llSearchResult'");
    target.llSearchResult = (LinearLayout) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search.AbsSearch4OnlineSeedoctorActivity target) {
    target.mSearchEdit = null;
    target.mSearchClear = null;
    target.tvCancelOrSearch = null;
    target.llSearchEmpty = null;
    target.llSearchResult = null;
  }

  private static DebouncingOnClickListener setListener(final com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search.AbsSearch4OnlineSeedoctorActivity target, View view, ButterKnife.Finder finder) {
    // The debouncing wrapper ignores further clicks until it re-enables itself shortly afterwards,
    // so a fast double tap reaches onClick once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(listener);
    return listener;
  }
}
