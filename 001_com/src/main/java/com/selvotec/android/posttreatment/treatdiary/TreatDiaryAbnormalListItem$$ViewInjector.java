/*
 * Binds the two text views of an abnormal-reaction list item into the target's fields, and reset
 * clears them again. findRequiredView throws if either id is missing from the source view.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class TreatDiaryAbnormalListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.treatdiary.TreatDiaryAbnormalListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_abnormal, "field 'abnormal'");
    target.abnormal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_treat_diary_abnormal_line, "field 'bottomLine'");
    target.bottomLine = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject filled, so the item keeps no view references after reset.
   */
  public static void reset(com.selvotec.android.posttreatment.treatdiary.TreatDiaryAbnormalListItem target) {
    target.abnormal = null;
    target.bottomLine = null;
  }
}
