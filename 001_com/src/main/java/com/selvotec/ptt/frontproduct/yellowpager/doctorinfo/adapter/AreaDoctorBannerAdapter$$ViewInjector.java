/*
 * Binds the views of one inflated banner page to the adapter's fields, and later clears them.
 * inject looks up each id in the source through the finder and casts the result to the field's
 * type, while reset sets the same 21 fields back to null. The adapter keeps only one set of these
 * fields, so each inject call overwrites the references from the previous page. After any call,
 * the fields point at the page bound most recently.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class AreaDoctorBannerAdapter$$ViewInjector {
  /**
   * The string passed to findRequiredView names the field, so when an id is missing from the
   * source the failure message points at the field that could not be bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.AreaDoctorBannerAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    // Each cast assumes the layout declares that id with a compatible view class; a mismatch fails
    // here with a ClassCastException.
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
    target.tvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is typed as a plain View, so it is assigned without a cast and any view class works
    // for this id.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_doctor, "field 'rbRatingbarDoctor'");
    target.rbRatingbarDoctor = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_ratingbar_value, "field 'tvRatingbarValue'");
    target.tvRatingbarValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_effect, "field 'rlEffect'");
    target.rlEffect = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_effect_not_available, "field 'tvEffectNotAvailable'");
    target.tvEffectNotAvailable = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_effect, "field 'llEffect'");
    target.llEffect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'rbRatingbarAttitude'");
    target.rbRatingbarAttitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_ratingbar_value_attitude, "field 'tvRatingbarValueAttitude'");
    target.tvRatingbarValueAttitude = (TextView) view;
    view = finder.findRequiredView(source, R.id.rt_attitude, "field 'rtAttitude'");
    target.rtAttitude = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_not_available, "field 'tvAttitudeNotAvailable'");
    target.tvAttitudeNotAvailable = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_attitude, "field 'llAttitude'");
    target.llAttitude = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_reply_tips, "field 'tvReplyTips'");
    target.tvReplyTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reply_value, "field 'tvReply'");
    target.tvReply = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_patient_num, "field 'tvPatientNum'");
    target.tvPatientNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_patient_num, "field 'llPatientNum'");
    target.llPatientNum = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the adapter no longer holds
   * views from the last bound page; the order does not matter.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.AreaDoctorBannerAdapter target) {
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorGrade = null;
    target.tvDoctorHospital = null;
    target.viewLine = null;
    target.rbRatingbarDoctor = null;
    target.tvRatingbarValue = null;
    target.rlEffect = null;
    target.tvEffectNotAvailable = null;
    target.llEffect = null;
    target.textView7 = null;
    target.rbRatingbarAttitude = null;
    target.tvRatingbarValueAttitude = null;
    target.rtAttitude = null;
    target.tvAttitudeNotAvailable = null;
    target.llAttitude = null;
    target.tvReplyTips = null;
    target.tvReply = null;
    target.llReply = null;
    target.tvPatientNum = null;
    target.llPatientNum = null;
  }
}
