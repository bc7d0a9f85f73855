/*
 * Binds the `tvCodename` field of a `DiaryWritePrescriptionFragmentAdapter` row to the `TextView`
 * found by id in the given source, and clears that field again on reset.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiaryPrescriptionDetailFragment$DiaryWritePrescriptionFragmentAdapter$$ViewInjector
{
  public DiaryPrescriptionDetailFragment$DiaryWritePrescriptionFragmentAdapter$$ViewInjector()
  {
  }

  public static void inject(ButterKnife.Finder finder, DiaryPrescriptionDetailFragment.DiaryWritePrescriptionFragmentAdapter target, Object source)
  {
    // `findRequiredView` is used, so a row layout without this id fails here rather than leaving
    // the field null.
    View view = finder.findRequiredView(source, R.id.fragment_diary_write_prescription_item, "field 'tvCodename'");
    target.tvCodename = ((TextView)view);
  }

  public static void reset(DiaryPrescriptionDetailFragment.DiaryWritePrescriptionFragmentAdapter target)
  {
    target.tvCodename = null;
  }
}
