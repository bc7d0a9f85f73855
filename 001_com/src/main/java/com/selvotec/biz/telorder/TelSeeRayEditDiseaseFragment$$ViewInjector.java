/*
 * Binds the edit-disease fragment to its inflated layout. inject looks up each required view in
 * source through the finder and assigns the edit box and the voice-input container to the target's
 * fields. It also routes clicks on the voice-input row and the close-keyboard label to the
 * target's single onClick. reset clears only the two field references; the click listeners stay on
 * their views.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TelSeeRayEditDiseaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.TelSeeRayEditDiseaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_major_disease, "field 'etMajorDisease'");
    target.etMajorDisease = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.rl_voice_input, "field 'rlVoiceInput'");
    target.rlVoiceInput = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_voice_input, "method 'onClick'");
    // The debouncing wrapper calls doClick, which forwards to the fragment's one onClick, so the
    // fragment tells the two views apart by their id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_close_keyboard, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Run when the fragment's view is destroyed, so the fragment no longer holds views from a layout
   * that is gone.
   */
  public static void reset(com.selvotec.biz.telorder.TelSeeRayEditDiseaseFragment target) {
    target.etMajorDisease = null;
    target.rlVoiceInput = null;
  }
}
