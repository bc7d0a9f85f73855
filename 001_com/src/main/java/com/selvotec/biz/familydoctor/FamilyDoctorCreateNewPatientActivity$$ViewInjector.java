/*
 * Binds the new-patient screen's title bar, notation text and focus-holder button into
 * FamilyDoctorCreateNewPatientActivity and wires the cancel text to its onClick; reset clears the
 * four fields. A missing id or a wrong view type fails when binding.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FamilyDoctorCreateNewPatientActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.FamilyDoctorCreateNewPatientActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mActionBarLeft' and method 'onClick'");
    target.mActionBarLeft = (TextView) view;
    // The cancel text is both a field and a click target; its debounced listener passes the
    // clicked view on, and onClick switches on that view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_success, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notation, "field 'mNotation'");
    target.mNotation = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_control_focus, "field 'mBtnForcus'");
    target.mBtnForcus = (Button) view;
  }
  public static void reset(com.selvotec.biz.familydoctor.FamilyDoctorCreateNewPatientActivity target) {
    target.mActionBarLeft = null;
    target.mActionBarTitle = null;
    target.mNotation = null;
    target.mBtnForcus = null;
  }
}
