/*
 * Copies nine views, located by resource id through a ButterKnife.Finder, into the matching fields
 * of CommonPayInfoFragment, casting each to its field type. The reset method clears the same nine
 * fields again.
 */
package com.selvotec.biz.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.present.view.CircleImageView;

public class CommonPayInfoFragment$$ViewInjector
{
  /**
   * Each findRequiredView call fails when the id is absent from the source, and its quoted field
   * description names the field in that error. The source is the inflated root view passed to
   * ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, CommonPayInfoFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_item_container, "field 'llItemContainer'");
    target.llItemContainer = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.doctor_pic, "field 'doctorPic'");
    target.doctorPic = ((CircleImageView)view);
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.hel_patient_num, "field 'tvHelPatientNum'");
    target.tvHelPatientNum = ((TextView)view);
    view = finder.findRequiredView(source, R.id.effect_pre_cent, "field 'tvEffectPreCent'");
    target.tvEffectPreCent = ((TextView)view);
    view = finder.findRequiredView(source, R.id.attitude_pre_cent, "field 'tvAttitudePreCent'");
    target.tvAttitudePreCent = ((TextView)view);
    view = finder.findRequiredView(source, R.id.user_evaluate, "field 'tvUserEvaluate'");
    target.tvUserEvaluate = ((TextView)view);
    view = finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rlDoctorInfo'");
    target.rlDoctorInfo = ((RelativeLayout)view);
  }

  /**
   * Sets every field that inject assigned back to null, so the fragment keeps no references to the
   * destroyed view hierarchy.
   */
  public static void reset(CommonPayInfoFragment target)
  {
    target.tvPayTime = null;
    target.llItemContainer = null;
    target.doctorPic = null;
    target.tvDoctorName = null;
    target.tvHelPatientNum = null;
    target.tvEffectPreCent = null;
    target.tvAttitudePreCent = null;
    target.tvUserEvaluate = null;
    target.rlDoctorInfo = null;
  }
}
