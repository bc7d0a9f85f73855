/*
 * Binds IntentionDiseaseFragment's annotated views from a source through ButterKnife's Finder,
 * which requires each id to be present. The right title button is also stored as mTitleRight and
 * forwards clicks to onRightClick. The left button is not kept in a field and only forwards clicks
 * to onBackClick. Both listeners are ButterKnife's DebouncingOnClickListener, which ignores a
 * click that comes right after another one.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class IntentionDiseaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.IntentionDiseaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight' and method 'onRightClick'");
    target.mTitleRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view) {
          target.onRightClick();
        }
      });
    target.tvThirdStepTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_third_step_title, "field 'tvThirdStepTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only the three field references are cleared here; the click listeners stay on the views they
   * were set on.
   */
  public static void reset(com.selvotec.android.a_patient.intention.IntentionDiseaseFragment target) {
    target.tv_title = null;
    target.mTitleRight = null;
    target.tvThirdStepTitle = null;
  }
}
