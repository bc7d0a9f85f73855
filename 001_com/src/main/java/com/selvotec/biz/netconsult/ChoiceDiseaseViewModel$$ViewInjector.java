/*
 * Binds a ChoiceDiseaseViewModel to its layout. inject looks up the container and subtitle views
 * by id, stores them in the target's fields, and wires the next and add-disease buttons to the
 * target's click methods. reset later drops the two view references.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;

public class ChoiceDiseaseViewModel$$ViewInjector {
  /**
   * Each lookup fails if the id is absent from source, and the quoted text names the field or
   * method in the error. The target is final so the listeners below can call it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.ChoiceDiseaseViewModel target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.disease_container, "field 'mDataContainer'");
    target.mDataContainer = (CloseableByLineLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'mSubTitle'");
    target.mSubTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    // The debouncing listener forwards a tap to onNextClick but ignores clicks that follow too
    // quickly on one another.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_new_disease, "method 'onAddDisease'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddDisease(p0);
        }
      });
  }


  /**
   * Only the two field references are cleared; the click listeners stay attached to the buttons.
   */
  public static void reset(com.selvotec.biz.netconsult.ChoiceDiseaseViewModel target) {
    target.mDataContainer = null;
    target.mSubTitle = null;
  }
}
