/*
 * Binds the visit detail screen's views and clicks. inject looks up each view by id in the source
 * and stores three of them in target fields. It sends clicks from two views through debouncing
 * listeners to the activity's onBackClick and onClick. reset clears the stored fields, and inject
 * must run before those fields are read.
 */
package com.selvotec.prehospital.drinformation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorVisitDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorVisitDetailActivity target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, when the id is missing, so the layout
    // must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.pre_btn_title_left, "field 'mTvTtitleLeft' and method 'onBackClick'");
    target.mTvTtitleLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.pre_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_appointment_specialist, "field 'rl_appointment_specialist'");
    target.rl_appointment_specialist = (RelativeLayout) view;
    // This button is only wired for clicks; no target field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.btn_to_appointment_specialist, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three field references are nulled; the click listeners stay attached to their views.
   */
  public static void reset(DoctorVisitDetailActivity target) {
    target.mTvTtitleLeft = null;
    target.mTvTitle = null;
    target.rl_appointment_specialist = null;
  }
}
