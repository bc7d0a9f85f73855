/*
 * Binds the fragment's grid by id and sends clicks on the add-patient row to the fragment's
 * onClick through a debouncing listener. The row is looked up as required but is stored in no
 * field, so reset only nulls gridView.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SelectMyPatientFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.SelectMyPatientFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_select_my_patient_list, "field 'gridView'");
    target.gridView = (com.selvotec.android.base.components.customlistviews.XGridView) view;
    view = finder.findRequiredView(source, R.id.ll_select_my_add_patient, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.medical.diary.SelectMyPatientFragment target) {
    target.gridView = null;
  }
}
