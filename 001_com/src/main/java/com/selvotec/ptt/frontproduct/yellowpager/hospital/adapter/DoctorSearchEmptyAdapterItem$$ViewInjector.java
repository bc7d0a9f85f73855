/*
 * Binds ll_view and tv_empty_content of DoctorSearchEmptyAdapterItem from ids found in the source,
 * casting the latter to TextView, and reset nulls both. A missing id makes findRequiredView fail
 * with an error naming the field.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorSearchEmptyAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorSearchEmptyAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = view;
    view = finder.findRequiredView(source, R.id.tv_empty_content, "field 'tv_empty_content'");
    target.tv_empty_content = (TextView) view;
  }

  public static void reset(DoctorSearchEmptyAdapterItem target) {
    target.ll_view = null;
    target.tv_empty_content = null;
  }
}
