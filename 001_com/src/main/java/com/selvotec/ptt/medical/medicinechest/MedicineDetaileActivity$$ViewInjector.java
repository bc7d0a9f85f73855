/*
 * Binds the detail activity's title and back views to its fields, sends clicks on the back view to
 * the activity's OnClick, and clears both fields on reset.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MedicineDetaileActivity$$ViewInjector {
  /**
   * Each lookup fails with the quoted description if the source has no view with that id, and
   * casts the found view to TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.medicinechest.MedicineDetaileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.diary_title_content, "field 'myMedicinedetailTitle'");
    target.myMedicinedetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.diary_title_back, "field 'myBack' and method 'OnClick'");
    target.myBack = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.medical.medicinechest.MedicineDetaileActivity target) {
    target.myMedicinedetailTitle = null;
    target.myBack = null;
  }
}
