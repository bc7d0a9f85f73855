/*
 * Binds the four views of PatientInfoDetailCreateOrderActivity to its fields by resource id.
 * Clicks on the cancel text go to the activity's onClick through a DebouncingOnClickListener, and
 * reset clears the same fields again.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfoDetailCreateOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.PatientInfoDetailCreateOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mActionBarLeft' and method 'onClick'");
    target.mActionBarLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mActionBarTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mActionBarTitle'");
    target.mNotation = (TextView) finder.findRequiredView(source, R.id.tv_notation, "field 'mNotation'");
    // This button is the view the activity moves focus to after hiding the keyboard.
    target.mBtnForcus = (Button) finder.findRequiredView(source, R.id.bt_control_focus, "field 'mBtnForcus'");
  }

  /**
   * Each field that inject sets is nulled here, so a field added to inject must also be added to
   * reset.
   */
  public static void reset(com.selvotec.biz.familydoctor.PatientInfoDetailCreateOrderActivity target) {
    target.mActionBarLeft = null;
    target.mActionBarTitle = null;
    target.mNotation = null;
    target.mBtnForcus = null;
  }
}
