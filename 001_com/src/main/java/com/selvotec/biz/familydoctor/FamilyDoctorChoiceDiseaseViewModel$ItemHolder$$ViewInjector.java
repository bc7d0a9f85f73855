/*
 * Binds one disease row's views into an ItemHolder and routes its clicks: the check mark and the
 * label both call onSelectClick, and the delete button calls onDelClick. The divider beside the
 * delete button is bound as a plain view with no listener, and reset drops all four references.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FamilyDoctorChoiceDiseaseViewModel$ItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.FamilyDoctorChoiceDiseaseViewModel.ItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_disease, "field 'checkBox' and method 'onSelectClick'");
    target.checkBox = (TextView) view;
    // The check mark and the label share one handler, so a tap on either toggles the same
    // selection flag.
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
    view = finder.findRequiredView(source, R.id.btn_del_divider, "field 'divider'");
    target.divider = view;
    // The delete button is kept as a plain View because the holder only changes its visibility and
    // listens for clicks.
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
  public static void reset(com.selvotec.biz.familydoctor.FamilyDoctorChoiceDiseaseViewModel.ItemHolder target) {
    target.checkBox = null;
    target.textView = null;
    target.divider = null;
    target.buttonDel = null;
  }
}
