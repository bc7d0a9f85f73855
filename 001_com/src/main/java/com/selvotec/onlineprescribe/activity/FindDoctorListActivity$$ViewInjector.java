/*
 * Binds FindDoctorListActivity's search box, back button and title view by id, and clears them in
 * reset. The back view also gets a DebouncingOnClickListener, ButterKnife's guard against rapid
 * repeat clicks, which forwards to onBackClick.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FindDoctorListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindDoctorListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search_byname, "field 'mEtSearch'");
    target.mEtSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTvBack' and method 'onBackClick'");
    target.mTvBack = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_content, "field 'mTvTitleContent'");
    target.mTvTitleContent = (TextView) view;
  }

  /**
   * Only the three fields are nulled here. The click listener set in inject stays on the back
   * view.
   */
  public static void reset(FindDoctorListActivity target) {
    target.mEtSearch = null;
    target.mTvBack = null;
    target.mTvTitleContent = null;
  }
}
