/*
 * Binds and unbinds the medicine-name TextView of a prescription list row for ButterKnife. inject
 * looks up the required view by id inside the source and stores it in the row's tvCodename field,
 * and reset clears that field again.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiaryWritePrescriptionFragment$DiaryWritePrescriptionFragmentAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiaryWritePrescriptionFragment.DiaryWritePrescriptionFragmentAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_diary_write_prescription_item, "field 'tvCodename'");
    target.tvCodename = (TextView) view;
  }

  public static void reset(DiaryWritePrescriptionFragment.DiaryWritePrescriptionFragmentAdapter target) {
    target.tvCodename = null;
  }
}
