/*
 * Binds one ChoiceHospitalViewModel.ItemHolder to a row inflated from the shared disease row
 * layout, so the ids are the disease ones. Check box, text, divider and delete button views fill
 * the holder's fields. Taps on the check box or the text reach onSelectClick, and the delete
 * button reaches onDelClick. reset clears all four fields.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ChoiceHospitalViewModel$ItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.ChoiceHospitalViewModel.ItemHolder target, Object source) {
    View view;
    // checkBox and textView get separate debouncing listeners that call the same method, so
    // tapping either toggles the selection once.
    view = finder.findRequiredView(source, R.id.cb_disease, "field 'checkBox' and method 'onSelectClick'");
    target.checkBox = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_disease, "field 'textView' and method 'onSelectClick'");
    target.textView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectClick(p0);
        }
      });
    // divider has no click handler; the holder only shows or hides it along with the delete
    // button.
    view = finder.findRequiredView(source, R.id.btn_del_divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.btn_del, "field 'buttonDel' and method 'onDelClick'");
    target.buttonDel = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDelClick(p0);
        }
      });
  }


  /**
   * The listeners set on the row views are left in place.
   */
  public static void reset(com.selvotec.biz.netconsult.ChoiceHospitalViewModel.ItemHolder target) {
    target.checkBox = null;
    target.textView = null;
    target.divider = null;
    target.buttonDel = null;
  }
}
