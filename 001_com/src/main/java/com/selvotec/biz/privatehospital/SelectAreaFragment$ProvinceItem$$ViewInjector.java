/*
 * Binds the tv_province TextView of a SelectAreaFragment.ProvinceItem row from its convert view,
 * failing if the id is missing; reset clears that field.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectAreaFragment$ProvinceItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.SelectAreaFragment.ProvinceItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
    target.tv_province = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.biz.privatehospital.SelectAreaFragment.ProvinceItem target) {
    target.tv_province = null;
  }
}
