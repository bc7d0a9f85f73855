/*
 * Binds the tv_province text view of a ProvinceItem row from a source view, and reset nulls it
 * again; ProvinceItem.bindData reads that field, so inject must run first.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AreaMenuFragment$ProvinceItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AreaMenuFragment.ProvinceItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
    target.tv_province = ((TextView) view);
  }

  public static void reset(AreaMenuFragment.ProvinceItem target) {
    target.tv_province = null;
  }
}
