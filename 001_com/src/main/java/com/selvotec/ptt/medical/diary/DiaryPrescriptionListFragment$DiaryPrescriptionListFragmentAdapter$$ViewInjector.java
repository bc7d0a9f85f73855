/*
 * Binds the `tvConten` field of a `DiaryPrescriptionListFragmentAdapter` row to the `TextView`
 * found by id in the given source, and clears that field again on reset.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiaryPrescriptionListFragment$DiaryPrescriptionListFragmentAdapter$$ViewInjector
{
  public DiaryPrescriptionListFragment$DiaryPrescriptionListFragmentAdapter$$ViewInjector()
  {
  }

  public static void inject(ButterKnife.Finder finder, DiaryPrescriptionListFragment.DiaryPrescriptionListFragmentAdapter target, Object source)
  {
    // `findRequiredView` is used, so a row layout lacking this id fails at injection instead of
    // leaving `tvConten` null.
    View view = finder.findRequiredView(source, R.id.fragment_diary_prescriptionlist_item_tv, "field 'tvConten'");
    target.tvConten = ((TextView)view);
  }

  public static void reset(DiaryPrescriptionListFragment.DiaryPrescriptionListFragmentAdapter target)
  {
    target.tvConten = null;
  }
}
