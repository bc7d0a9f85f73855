/*
 * Binds the doctor-name and hospital-name text views of one result row to the adapter item's
 * fields, failing with a named error if either id is absent; reset clears both references.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiarySearchDoctorFragment$DiarySearchDoctorFragmentAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.DiarySearchDoctorFragment.DiarySearchDoctorFragmentAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_diary_search_doctor_item_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_diary_search_doctor_item_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.ptt.medical.diary.DiarySearchDoctorFragment.DiarySearchDoctorFragmentAdapter target) {
    target.tvDoctorName = null;
    target.tvHospitalName = null;
  }
}
