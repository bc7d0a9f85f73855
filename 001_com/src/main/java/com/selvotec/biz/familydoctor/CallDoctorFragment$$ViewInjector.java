/*
 * Connects CallDoctorFragment's six view fields to the views in a source view, looking each one up
 * by its layout ID. The two image views also get click listeners that call the fragment's onClick.
 * reset clears the same six fields.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CallDoctorFragment$$ViewInjector {
  /**
   * findRequiredView throws when no view has the ID, and its error message uses the description
   * string. So the layout must contain all six IDs, or injection fails at the first one that is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final CallDoctorFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_apply_doctor_phone, "field 'ivApplyDoctorPhone' and method 'onClick'");
    target.ivApplyDoctorPhone = (ImageView) view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvApplyDoctorPhoneTip = (TextView) finder.findRequiredView(source, R.id.tv_apply_doctor_phone_tip, "field 'tvApplyDoctorPhoneTip'");
    view = finder.findRequiredView(source, R.id.iv_call_doctor_now, "field 'ivCallDoctorNow' and method 'onClick'");
    target.ivCallDoctorNow = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvCallDoctorNowTitle = (TextView) finder.findRequiredView(source, R.id.tv_call_doctor_now_title, "field 'tvCallDoctorNowTitle'");
    target.tvCallDoctorNowTip = (TextView) finder.findRequiredView(source, R.id.tv_call_doctor_now_tip, "field 'tvCallDoctorNowTip'");
    target.tvApplyDoctorPhone = (TextView) finder.findRequiredView(source, R.id.tv_apply_doctor_phone, "field 'tvApplyDoctorPhone'");
  }

  /**
   * Clears only the field references so the fragment no longer holds the views. The click
   * listeners stay attached to the views themselves.
   */
  public static void reset(CallDoctorFragment target) {
    target.ivApplyDoctorPhone = null;
    target.tvApplyDoctorPhoneTip = null;
    target.ivCallDoctorNow = null;
    target.tvCallDoctorNowTitle = null;
    target.tvCallDoctorNowTip = null;
    target.tvApplyDoctorPhone = null;
  }
}
