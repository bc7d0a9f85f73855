/*
 * Binds the views of AdapterOldPayInfoActivity to its fields and attaches its three click
 * handlers, and can clear those fields again. inject looks up each id in source through the
 * finder, casts the view to the field's declared type and stores it on target. The pay, back and
 * why-pay views each get a DebouncingOnClickListener that forwards to the matching target method.
 * reset nulls the fields but leaves the listeners on the views. inject must run before the
 * activity reads any of these fields, since they start out null.
 */
package com.selvotec.biz.haodou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

// Generated code from Butter Knife. Do not modify!
public class AdapterOldPayInfoActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the description string is what it
   * reports, so each string should keep naming the field or method it binds. Each cast relies on
   * the layout declaring that id with a matching widget type; a mismatch fails with
   * ClassCastException at that line.
   */
  public static void inject(ButterKnife.Finder finder, final AdapterOldPayInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_paystand, "field 'tvPayStand'");
    target.tvPayStand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_paystand_comment, "field 'tvPayStandComment'");
    target.tvPayStandComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_warn, "field 'tvWarn'");
    target.tvWarn = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_payfragment_container, "field 'llPayFragmentContainer'");
    target.llPayFragmentContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_payinfo, "field 'llPayInfo'");
    target.llPayInfo = (LinearLayout) view;
    // btn_pay is both stored in a field and given a listener, so a single lookup serves both.
    // target is final so the anonymous listeners can capture it.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onPayClick'");
    target.btnPay = (Button) view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap on pay calls onPayClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPayClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'ivDoctorHeadTemp'");
    target.ivDoctorHeadTemp = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'ivSanjiaTag'");
    target.ivSanjiaTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_and_department_name, "field 'tvHospitalAndDepartmentName'");
    target.tvHospitalAndDepartmentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recently_patient_count, "field 'tvRecentlyPatientCount'");
    target.tvRecentlyPatientCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_evaluate_count, "field 'tvPatientEvaluateCount'");
    target.tvPatientEvaluateCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'ratingbarAttitude'");
    target.ratingbarAttitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_percent, "field 'tvAttitudePercent'");
    target.tvAttitudePercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingbar_effect, "field 'ratingbarEffect'");
    target.ratingbarEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_effect_percent, "field 'tvEffectPercent'");
    target.tvEffectPercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_evaluation_module, "field 'rlEvaluationModule'");
    target.rlEvaluationModule = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_product_desc, "field 'tvProductDesc'");
    target.tvProductDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_mycasepay_doctor_info, "field 'llMycasepayDoctorInfo'");
    target.llMycasepayDoctorInfo = (LinearLayout) view;
    // iv_back and tv_whypay are looked up only to attach listeners. No field keeps them, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_whypay, "method 'onWhyayClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onWhyayClick();
        }
      });
  }

  /**
   * Clears the 21 fields set by inject. The listeners stay attached to their views and still hold
   * target.
   */
  public static void reset(AdapterOldPayInfoActivity target) {
    target.tvPayStand = null;
    target.tvPayStandComment = null;
    target.tvWarn = null;
    target.llPayFragmentContainer = null;
    target.llPayInfo = null;
    target.btnPay = null;
    target.ivDoctorHeadTemp = null;
    target.ivDoctorHead = null;
    target.ivSanjiaTag = null;
    target.tvDoctorName = null;
    target.tvHospitalAndDepartmentName = null;
    target.tvRecentlyPatientCount = null;
    target.tvPatientEvaluateCount = null;
    target.ratingbarAttitude = null;
    target.tvAttitudePercent = null;
    target.ratingbarEffect = null;
    target.tvEffectPercent = null;
    target.rlEvaluationModule = null;
    target.tvProductDesc = null;
    target.tvPatientName = null;
    target.llMycasepayDoctorInfo = null;
  }
}
