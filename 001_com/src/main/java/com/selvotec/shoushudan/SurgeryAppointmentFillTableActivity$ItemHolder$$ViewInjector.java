/*
 * Binds one disease row's views to an ItemHolder: the check box and the label both send taps to
 * onSelectClick, the delete button sends them to onDelClick, and the divider is stored with no
 * listener.
 */
package com.selvotec.shoushudan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SurgeryAppointmentFillTableActivity$ItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SurgeryAppointmentFillTableActivity.ItemHolder target, Object source) {
    View view;
    // cb_disease is stored as a TextView, so any widget under that id that extends TextView passes
    // the cast.
    view = finder.findRequiredView(source, R.id.cb_disease, "field 'checkBox' and method 'onSelectClick'");
    target.checkBox = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSelectClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_disease, "field 'textView' and method 'onSelectClick'");
    target.textView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSelectClick(p0);
        }
      });
    // divider and buttonDel are plain View fields, so no cast is applied.
    view = finder.findRequiredView(source, R.id.btn_del_divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.btn_del, "field 'buttonDel' and method 'onDelClick'");
    target.buttonDel = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDelClick(p0);
        }
      });
  }

  /**
   * Clears the four fields; the listeners stay attached to the views.
   */
  public static void reset(SurgeryAppointmentFillTableActivity.ItemHolder target) {
    target.checkBox = null;
    target.textView = null;
    target.divider = null;
    target.buttonDel = null;
  }
}
