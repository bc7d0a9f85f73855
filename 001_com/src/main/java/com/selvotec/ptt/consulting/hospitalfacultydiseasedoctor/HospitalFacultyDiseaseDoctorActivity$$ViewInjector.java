/*
 * Binds the view fields of HospitalFacultyDiseaseDoctorActivity to views in its layout and sends
 * clicks on three of those views to the activity's onClick. inject looks up each id with
 * findRequiredView, whose text names the field or method for its failure message, then casts the
 * view and assigns it. reset sets the same ten fields back to null.
 */
package com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/** Finds and injects {@link View}s that have been annotated with {@link InjectView}. */
public class HospitalFacultyDiseaseDoctorActivity$$ViewInjector {
  /** Finds and injects all {@link View}s annotated with {@link InjectView} in the target. */
  public static void inject(final ButterKnife.Finder finder, final HospitalFacultyDiseaseDoctorActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
    // Each cast must match the view type in the layout, or inject throws a ClassCastException.
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'right'");
    target.right = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlFilter'");
    target.rlFilter = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_shadow, "field 'shadow'");
    target.shadow = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_service_type, "field 'rlServiceType' and method 'onClick'");
    target.rlServiceType = (RelativeLayout) view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first one is
    // handled, so onClick runs once per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_service_type, "field 'ivServiceType'");
    target.ivServiceType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_filter, "field 'rlFilter2' and method 'onClick'");
    target.rlFilter2 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
    target.tvFilter = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
    target.ivFilter = (ImageView) view;
    // action_bar_left is bound only to the click handler and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /** Resets all {@link InjectView} fields in the target to {@code null}. */
  public static void reset(HospitalFacultyDiseaseDoctorActivity target) {
    // reset only clears the field references; the click listeners set in inject stay on the views.
    target.title = null;
    target.right = null;
    target.rlFilter = null;
    target.shadow = null;
    target.rlServiceType = null;
    target.tvServiceType = null;
    target.ivServiceType = null;
    target.rlFilter2 = null;
    target.tvFilter = null;
    target.ivFilter = null;
  }
}
