/*
 * Binds the start-call screen's nine views from a view source into the fragment's fields, and
 * hooks the start-call button to the fragment's onClick. inject must run before the fragment reads
 * any of these fields. reset sets the same nine fields back to null, so views that are gone are no
 * longer held.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CallDoctorNowFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws with the given description if the id is
   * absent. A layout missing any of these ids therefore stops injection at that field, and the
   * fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.CallDoctorNowFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_center_tip, "field 'tvCenterTip'");
    target.tvCenterTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_center_icon, "field 'rlCenterIcon'");
    target.rlCenterIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_patient_head, "field 'ivPatientHead'");
    target.ivPatientHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_info, "field 'tvPatientInfo'");
    target.tvPatientInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_start_call, "field 'btnStartCall' and method 'onClick'");
    target.btnStartCall = (Button) view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable is posted
    // back to the main thread, so a fast double tap reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_last_time, "field 'tvLastTime'");
    target.tvLastTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info_tag, "field 'tvInfoTag'");
    target.tvInfoTag = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigns; the click listener stays on the button view
   * itself.
   */
  public static void reset(com.selvotec.biz.familydoctor.CallDoctorNowFragment target) {
    target.tvCenterTip = null;
    target.rlCenterIcon = null;
    target.ivPatientHead = null;
    target.tvPatientInfo = null;
    target.ivDoctorHead = null;
    target.tvDoctorInfo = null;
    target.btnStartCall = null;
    target.tvLastTime = null;
    target.tvInfoTag = null;
  }
}
