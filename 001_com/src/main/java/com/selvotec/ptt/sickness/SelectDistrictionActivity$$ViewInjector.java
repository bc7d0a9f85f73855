/*
 * Binds the two TextViews of SelectDistrictionActivity: inject looks each one up by id through the
 * finder, which fails with the quoted field description if the view is absent, and reset sets both
 * fields back to null.
 */
package com.selvotec.ptt.sickness;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectDistrictionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SelectDistrictionActivity target, Object source) {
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
