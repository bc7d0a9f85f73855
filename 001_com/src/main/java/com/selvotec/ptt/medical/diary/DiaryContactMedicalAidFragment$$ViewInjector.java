/*
 * Binds DiaryContactMedicalAidFragment's views with ButterKnife: inject stores the text field in
 * etContent and sends clicks on the voice view to the fragment's onClick, while reset clears the
 * field reference.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiaryContactMedicalAidFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.DiaryContactMedicalAidFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_diary_contact_medical_aid_et, "field 'etContent'");
    target.etContent = (EditText) view;
    // The voice view is looked up only to attach the listener and is not stored.
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has
    // finished.
    view = finder.findRequiredView(source, R.id.fragment_diary_contact_medical_aid_voice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.medical.diary.DiaryContactMedicalAidFragment target) {
    target.etContent = null;
  }
}
