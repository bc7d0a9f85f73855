/*
 * Binds the three action-bar views into StopMedicineReasonActivity's package-private fields and
 * routes clicks on the left and right views to the activity's onClick. inject must run after the
 * activity's layout is set, because findRequiredView looks each id up in source and fails if it is
 * absent; reset clears the fields again.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class StopMedicineReasonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StopMedicineReasonActivity target, Object source) {
    View view;
    // The title id comes from com.example.payui.R, matching the annotation on the field; the other
    // ids come from com.selvotec.android.R.
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'myStopMedicineReasonTitle'");
    target.myStopMedicineReasonTitle = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "field 'myStopMedicineReasonLeft' and method 'onClick'");
    target.myStopMedicineReasonLeft = (ImageView) view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'myStopMedicineReasonRight' and method 'onClick'");
    target.myStopMedicineReasonRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(StopMedicineReasonActivity target) {
    target.myStopMedicineReasonTitle = null;
    target.myStopMedicineReasonLeft = null;
    target.myStopMedicineReasonRight = null;
  }
}
