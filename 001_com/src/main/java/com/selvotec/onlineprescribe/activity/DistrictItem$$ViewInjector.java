/*
 * Binds DistrictItem's tv_district field to the R.id.tv_district view found in source through
 * ButterKnife's Finder, and reset clears it again.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DistrictItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.DistrictItem target, Object source) {
    View view;
    // findRequiredView fails with this description if the view is absent, so the row layout must
    // contain tv_district.
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tv_district'");
    target.tv_district = (TextView) view;
  }

  public static void reset(com.selvotec.onlineprescribe.activity.DistrictItem target) {
    target.tv_district = null;
  }
}
