/*
 * Binds the medicine checkbox of a ForgetMedicineListItem row to mCbMedicine and routes its clicks
 * through ButterKnife's debouncing listener to target.onClick; reset drops the reference.
 */
package com.selvotec.ptt.medical.diary.items;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ForgetMedicineListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.items.ForgetMedicineListItem target, Object source) {
    View view;
    // The checkbox is both the bound field and the click source, so its id is the one onClick's
    // switch matches.
    view = finder.findRequiredView(source, R.id.cb_medicine, "field 'mCbMedicine' and method 'onClick'");
    target.mCbMedicine = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.medical.diary.items.ForgetMedicineListItem target) {
    target.mCbMedicine = null;
  }
}
