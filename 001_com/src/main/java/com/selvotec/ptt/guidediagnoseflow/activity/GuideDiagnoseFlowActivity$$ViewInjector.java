/*
 * Binds GuideDiagnoseFlowActivity's views for ButterKnife. inject looks up the doctor-name
 * TextView by its numeric id. It routes taps on tv_left through a debouncing listener to the
 * activity's onClick. reset clears the bound field.
 */
package com.selvotec.ptt.guidediagnoseflow.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class GuideDiagnoseFlowActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideDiagnoseFlowActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'mTv_DoctorName'");
    target.mTv_DoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(GuideDiagnoseFlowActivity target) {
    // Only the field is cleared; the click listener stays set on the view.
    target.mTv_DoctorName = null;
  }
}
