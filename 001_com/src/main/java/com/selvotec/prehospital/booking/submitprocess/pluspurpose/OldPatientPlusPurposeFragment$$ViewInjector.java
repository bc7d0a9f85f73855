/*
 * Binds the fragment's order list. inject looks up the required view with id pre_plus_order_list
 * in the source and stores it in prePlusOrderList, and reset sets that field back to null.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OldPatientPlusPurposeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OldPatientPlusPurposeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_plus_order_list, "field 'prePlusOrderList'");
    target.prePlusOrderList = (ListView) view;
  }

  public static void reset(OldPatientPlusPurposeFragment target) {
    target.prePlusOrderList = null;
  }
}
