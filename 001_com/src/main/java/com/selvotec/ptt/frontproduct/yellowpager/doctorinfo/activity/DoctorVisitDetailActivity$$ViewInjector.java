/*
 * Binds the visit detail activity's views from a ButterKnife finder source and wires two click
 * handlers to its methods. reset clears the stored view fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorVisitDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorVisitDetailActivity target, Object source) {
    View view;
    // The lookup must find this id in source; the quoted text names the field and method that
    // depend on it.
    view = finder.findRequiredView(source, R.id.pre_btn_title_left, "field 'mTvTtitleLeft' and method 'onBackClick'");
    target.mTvTtitleLeft = (TextView) view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back triggers
    // onBackClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick(p0);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.pre_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_appointment_specialist, "field 'rl_appointment_specialist'");
    target.rl_appointment_specialist = (RelativeLayout) view;
    // This button is wired to onClick but never stored, so reset has no field to clear for it.
    view = finder.findRequiredView(source, R.id.btn_to_appointment_specialist, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the view fields are nulled; the click listeners stay attached to the views themselves.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorVisitDetailActivity target) {
    target.mTvTtitleLeft = null;
    target.mTvTitle = null;
    target.rl_appointment_specialist = null;
  }
}
