/*
 * Wires the two view fields of HospitalEmptyForSearchAdapterItem: inject looks up each id in the
 * source through the ButterKnife finder, which fails when the view is absent, and reset sets both
 * fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalEmptyForSearchAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalEmptyForSearchAdapterItem target, Object source) {
    View view;
    // The quoted field name is only used in the error ButterKnife reports when this id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = view;
    view = finder.findRequiredView(source, R.id.tv_empty_content, "field 'tv_empty_content'");
    target.tv_empty_content = (TextView) view;
  }

  public static void reset(HospitalEmptyForSearchAdapterItem target) {
    target.ll_view = null;
    target.tv_empty_content = null;
  }
}
