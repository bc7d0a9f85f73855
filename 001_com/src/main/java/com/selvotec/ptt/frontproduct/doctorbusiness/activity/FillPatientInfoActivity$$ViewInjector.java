/*
 * Binds the two views of FillPatientInfoActivity. inject looks each one up by id in source, casts
 * it to TextView and stores it on the target. Taps on the ordering view go through a debounced
 * listener to target.onClick. reset clears both fields again.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FillPatientInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FillPatientInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft'");
    target.mBtnLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goto_ordering, "field 'mGotoOrdering' and method 'onClick'");
    target.mGotoOrdering = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(FillPatientInfoActivity target) {
    target.mBtnLeft = null;
    target.mGotoOrdering = null;
  }
}
