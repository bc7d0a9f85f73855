/*
 * Sets ll_view and tv_empty_content of HospitalEmptyAdapterItem from ids found in the source, with
 * tv_empty_content cast to TextView; reset clears both to null. A missing id stops inject with an
 * error naming the field.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalEmptyAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalEmptyAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = view;
    view = finder.findRequiredView(source, R.id.tv_empty_content, "field 'tv_empty_content'");
    target.tv_empty_content = (TextView) view;
  }

  public static void reset(HospitalEmptyAdapterItem target) {
    target.ll_view = null;
    target.tv_empty_content = null;
  }
}
