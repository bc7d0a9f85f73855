/*
 * Binds three views of DeBugActivity from the given source and wires two click handlers. Each
 * handler is wrapped in a debouncing listener that passes the clicked view to an activity method.
 * reset clears only the three field references; the listeners stay attached to their views.
 */
package com.selvotec.android.a_patient.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.pulllistview.PadListView;

public class DeBugActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.home.DeBugActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every bound view
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.debug_list, "field 'debug_list'");
    target.debug_list = (PadListView) view;
    view = finder.findRequiredView(source, R.id.debug_button, "field 'debug_button' and method 'on222'");
    target.debug_button = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.on222(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.debug_et, "field 'debug_et'");
    target.debug_et = (EditText) view;
    // debug_button2 gets only a click handler and no field keeps it, which is why reset does not
    // touch it.
    view = finder.findRequiredView(source, R.id.debug_button2, "method 'on2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.on2(p0);
        }
      });
  }

  public static void reset(com.selvotec.android.a_patient.home.DeBugActivity target) {
    target.debug_list = null;
    target.debug_button = null;
    target.debug_et = null;
  }
}
