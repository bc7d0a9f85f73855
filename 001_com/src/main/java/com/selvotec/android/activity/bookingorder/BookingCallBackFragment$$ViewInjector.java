/*
 * Binds the views of BookingCallBackFragment: inject looks up each view by id in the given source
 * through ButterKnife's Finder and casts it into the matching package-private field, and reset
 * sets the same fields back to null. The fragment calls ButterKnife.inject(this, view) in init,
 * which resolves to this binding. After reset every view field is null, so no field may be used
 * again until inject runs.
 */
package com.selvotec.android.activity.bookingorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class BookingCallBackFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent from
   * source, so the layout must contain every one of these ids, and the cast after each call must
   * match the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final BookingCallBackFragment target, Object source) {
    View view;
    // Header views: init loads the doctor avatar into doctor_photo and writes the doctor and
    // patient names into the two TextViews.
    view = finder.findRequiredView(source, R.id.pre_bk_doctor_head, "field 'doctor_photo'");
    target.doctor_photo = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.pre_bk_doctor_name, "field 'pre_bk_doctor_name'");
    target.pre_bk_doctor_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_bk_patient_head, "field 'patient_photo'");
    target.patient_photo = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.pre_bk_patient_name, "field 'pre_bk_patient_name'");
    target.pre_bk_patient_name = (TextView) view;
    // The date label shows the first ten characters of the wishSchedule extra, and the submit
    // button triggers the request.
    view = finder.findRequiredView(source, R.id.pre_bk_callback_date_tv, "field 'pre_bk_callback_date_tv'");
    target.pre_bk_callback_date_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_bk_callback_submit, "field 'pre_bk_callback_submit'");
    target.pre_bk_callback_submit = (Button) view;
    // From here on each answer option binds three views: a clickable LinearLayout, an ImageView
    // marking selection and a TextView whose text becomes the submitted visitValue. This first
    // option is sent with visitIndex "2".
    view = finder.findRequiredView(source, R.id.referral_credentials_layout, "field 'referral_credentials_layout'");
    target.referral_credentials_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_referral_credentials, "field 'iv_referral_credentials'");
    target.iv_referral_credentials = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_referral_credentials, "field 'tv_referral_credentials'");
    target.tv_referral_credentials = (TextView) view;
    // Option sent with visitIndex "1".
    view = finder.findRequiredView(source, R.id.not_referral_credentials_layout, "field 'not_referral_credentials_layout'");
    target.not_referral_credentials_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_not_referral_credentials, "field 'iv_not_referral_credentials'");
    target.iv_not_referral_credentials = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_not_referral_credentials, "field 'tv_not_referral_credentials'");
    target.tv_not_referral_credentials = (TextView) view;
    // Option sent with visitIndex "4".
    view = finder.findRequiredView(source, R.id.failure_something_layout, "field 'failure_something_layout'");
    target.failure_something_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_failure_something, "field 'iv_failure_something'");
    target.iv_failure_something = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_failure_something, "field 'tv_failure_something'");
    target.tv_failure_something = (TextView) view;
    // Option sent with visitIndex "3".
    view = finder.findRequiredView(source, R.id.failure_miss_time_layout, "field 'failure_miss_time_layout'");
    target.failure_miss_time_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_failure_miss_time, "field 'iv_failure_miss_time'");
    target.iv_failure_miss_time = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_failure_miss_time, "field 'tv_failure_miss_time'");
    target.tv_failure_miss_time = (TextView) view;
    // Option sent with visitIndex "5".
    view = finder.findRequiredView(source, R.id.failure_doctor_tingzhen_layout, "field 'failure_doctor_tingzhen_layout'");
    target.failure_doctor_tingzhen_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_failure_doctor_tingzhen, "field 'iv_failure_doctor_tingzhen'");
    target.iv_failure_doctor_tingzhen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_failure_doctor_tingzhen, "field 'tv_failure_doctor_tingzhen'");
    target.tv_failure_doctor_tingzhen = (TextView) view;
    // Option sent with visitIndex "6".
    view = finder.findRequiredView(source, R.id.pre_failure_other_layout, "field 'pre_failure_other_layout'");
    target.pre_failure_other_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_failure_other_iv, "field 'pre_failure_other_iv'");
    target.pre_failure_other_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_failure_other_tv, "field 'pre_failure_other_tv'");
    target.pre_failure_other_tv = (TextView) view;
  }

  /**
   * Clears all twenty-four view references that inject assigns, in the same order, so the fragment
   * holds no view references afterwards.
   */
  public static void reset(BookingCallBackFragment target) {
    target.doctor_photo = null;
    target.pre_bk_doctor_name = null;
    target.patient_photo = null;
    target.pre_bk_patient_name = null;
    target.pre_bk_callback_date_tv = null;
    target.pre_bk_callback_submit = null;
    target.referral_credentials_layout = null;
    target.iv_referral_credentials = null;
    target.tv_referral_credentials = null;
    target.not_referral_credentials_layout = null;
    target.iv_not_referral_credentials = null;
    target.tv_not_referral_credentials = null;
    target.failure_something_layout = null;
    target.iv_failure_something = null;
    target.tv_failure_something = null;
    target.failure_miss_time_layout = null;
    target.iv_failure_miss_time = null;
    target.tv_failure_miss_time = null;
    target.failure_doctor_tingzhen_layout = null;
    target.iv_failure_doctor_tingzhen = null;
    target.tv_failure_doctor_tingzhen = null;
    target.pre_failure_other_layout = null;
    target.pre_failure_other_iv = null;
    target.pre_failure_other_tv = null;
  }
}
