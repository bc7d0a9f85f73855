/*
 * Binds SelectDistrictionActivity's two TextView fields with ButterKnife: inject looks up
 * tv_concel and tv_current_loc in source, failing through findRequiredView if either is missing,
 * and reset sets both fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectDistrictionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectDistrictionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_concel, "field 'mTvConcel'");
    target.mTvConcel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_current_loc, "field 'mTvCurrentLoc'");
    target.mTvCurrentLoc = (TextView) view;
  }

  public static void reset(SelectDistrictionActivity target) {
    target.mTvConcel = null;
    target.mTvCurrentLoc = null;
  }
}
