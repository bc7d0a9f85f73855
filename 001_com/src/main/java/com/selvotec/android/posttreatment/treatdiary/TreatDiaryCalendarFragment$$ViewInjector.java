/*
 * Binds the Monday and Friday text views of the calendar fragment, and reset clears them again.
 * inject throws through findRequiredView if either id is missing from the source view.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class TreatDiaryCalendarFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.treatdiary.TreatDiaryCalendarFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_treat_diary_monday, "field 'tvMonday'");
    target.tvMonday = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_treat_diary_friday, "field 'tvFriday'");
    target.tvFriday = (TextView) view;
  }

  /**
   * Nulls both fields, so the fragment holds no views after reset.
   */
  public static void reset(com.selvotec.android.posttreatment.treatdiary.TreatDiaryCalendarFragment target) {
    target.tvMonday = null;
    target.tvFriday = null;
  }
}
