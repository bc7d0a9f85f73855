/*
 * Binds DistrictItem's tv_district to the view with id tv_district in source, failing if that view
 * is missing; reset clears the field.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DistrictItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DistrictItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tv_district'");
    target.tv_district = (TextView) view;
  }

  public static void reset(DistrictItem target) {
    target.tv_district = null;
  }
}
