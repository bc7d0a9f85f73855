/*
 * Binds the progress screen's one container LinearLayout into its activity; findRequiredView
 * throws if the layout lacks it, and reset drops the reference.
 */
package com.selvotec.shoushudan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class SurgeryAppointmentOrderProgressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SurgeryAppointmentOrderProgressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131299329, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
  }

  public static void reset(SurgeryAppointmentOrderProgressActivity target) {
    target.llContainer = null;
  }
}
