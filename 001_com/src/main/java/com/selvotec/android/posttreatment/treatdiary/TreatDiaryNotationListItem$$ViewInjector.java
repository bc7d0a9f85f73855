/*
 * Binds the notation row's portrait image and notation text fields to views found by id, and
 * clears them on reset. findRequiredView fails with the quoted field name when an id is missing,
 * and the casts fail if the ids point at other view types.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TreatDiaryNotationListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.treatdiary.TreatDiaryNotationListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_treat_diary_assistant_portrait, "field 'assistantPortrait'");
    target.assistantPortrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_treat_diary_assistant_notation, "field 'assistantNotation'");
    target.assistantNotation = (TextView) view;
  }

  public static void reset(com.selvotec.android.posttreatment.treatdiary.TreatDiaryNotationListItem target) {
    target.assistantPortrait = null;
    target.assistantNotation = null;
  }
}
