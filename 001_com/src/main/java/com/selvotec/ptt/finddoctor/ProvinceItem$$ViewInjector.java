/*
 * Binds and unbinds the one view field of ProvinceItem. inject looks up the required tv_province
 * view in the source through the ButterKnife finder and casts it to TextView; reset sets the field
 * back to null.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ProvinceItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.finddoctor.ProvinceItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
    target.tv_province = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.finddoctor.ProvinceItem target) {
    target.tv_province = null;
  }
}
