/*
 * Binds MedicalDataActivity's action bar. It stores the right button and the title in the
 * activity's fields and routes clicks on both the right and left buttons to the activity's
 * onClick. reset clears the stored fields again.
 */
package com.selvotec.android.a_patient.intention.medical;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MedicalDataActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MedicalDataActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is missing from the layout, so
    // all three action bar ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight' and method 'onClick'");
    target.mActionBarRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mActionBatTitle = (TextView) finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBatTitle'");
    // The left button gets a click listener only; no field keeps it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(MedicalDataActivity target) {
    target.mActionBarRight = null;
    target.mActionBatTitle = null;
  }
}
