/*
 * Binds the six view fields of TreatDiaryPatientSwitcherFragment to the views in its layout and
 * clears them again. inject looks each id up in the given source through the finder and casts the
 * view to the field's widget type. reset sets the same six fields back to null so the fragment
 * stops holding the views.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class TreatDiaryPatientSwitcherFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids fails at this point. The quoted
   * field name is handed to the finder for its error message.
   */
  public static void inject(ButterKnife.Finder finder, final TreatDiaryPatientSwitcherFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_treat_diary_switch_patient_ll, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_treat_diary_patient_portrait, "field 'patientPortrait'");
    target.patientPortrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_treat_diary_patient_name, "field 'patientName'");
    target.patientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_treat_diary_add_diary, "field 'addDiary'");
    target.addDiary = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_treat_diary_goto_today, "field 'gotoToday'");
    target.gotoToday = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_treat_diary_date, "field 'diaryDate'");
    target.diaryDate = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigned.
   */
  public static void reset(TreatDiaryPatientSwitcherFragment target) {
    target.linearLayout = null;
    target.patientPortrait = null;
    target.patientName = null;
    target.addDiary = null;
    target.gotoToday = null;
    target.diaryDate = null;
  }
}
