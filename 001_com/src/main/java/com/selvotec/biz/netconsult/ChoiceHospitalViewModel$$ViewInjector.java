/*
 * Binds a ChoiceHospitalViewModel to its layout. inject stores the container and subtitle views in
 * the target's fields and wires the next and add-hospital buttons to its click methods. reset
 * later drops the two view references.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;

public class ChoiceHospitalViewModel$$ViewInjector {
  /**
   * Each lookup fails if the id is missing from source, and the quoted text names the field or
   * method in the error. The target is final so the listeners can call it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.ChoiceHospitalViewModel target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.disease_container, "field 'mDataContainer'");
    target.mDataContainer = (CloseableByLineLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'mSubTitle'");
    target.mSubTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    // The debouncing listener passes a tap on to onNextClick but ignores clicks that follow too
    // quickly on one another.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_new_hospital, "method 'onAddHospital'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddHospital(p0);
        }
      });
  }


  /**
   * Only the field references are cleared; the button listeners remain attached.
   */
  public static void reset(com.selvotec.biz.netconsult.ChoiceHospitalViewModel target) {
    target.mDataContainer = null;
    target.mSubTitle = null;
  }
}
