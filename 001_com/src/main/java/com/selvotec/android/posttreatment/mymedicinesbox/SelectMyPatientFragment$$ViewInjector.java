/*
 * Wires a SelectMyPatientFragment to its layout. inject looks up the grid by id into gridView and
 * routes clicks on the add-patient view through a DebouncingOnClickListener to target.onClick.
 * reset clears only gridView and leaves the click listener in place.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;

public class SelectMyPatientFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectMyPatientFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_select_my_patient_list, "field 'gridView'");
    target.gridView = (XGridView) view;
    view = finder.findRequiredView(source, R.id.ll_select_my_add_patient, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(SelectMyPatientFragment target) {
    target.gridView = null;
  }
}
