/*
 * Binds the header views of DoctorBookingDetailFragment to its package-private fields and clears
 * them again. inject looks up each view by id in source through ButterKnife's Finder, casts it to
 * the field's type and stores it on the target. reset sets the same twenty-three fields back to
 * null. The fragment calls ButterKnife.inject from onInitHeader and ButterKnife.reset from
 * onDestroyView, so these fields can only be used between those two calls.
 */
package com.selvotec.prehospital.booking.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorBookingDetailFragment$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, injection fails
   * at once instead of leaving a field null. The quoted field name is the description shown in
   * that failure. Whether source is a View or an Activity depends on the Finder passed in.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorBookingDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_pic, "field 'ivBookingDocDetailPic'");
    // Each result is cast to the field's declared type, so a layout that gives one of these ids to
    // a different widget class raises ClassCastException at this point.
    target.ivBookingDocDetailPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_name, "field 'tvBookingDocDetailName'");
    target.tvBookingDocDetailName = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_distinction, "field 'tvBookingDocDetailDistinction'");
    target.tvBookingDocDetailDistinction = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_hospital, "field 'tvBookingDocDetailHospital'");
    target.tvBookingDocDetailHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_bookingcount, "field 'tvBookingDocDetailBookingCount'");
    target.tvBookingDocDetailBookingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_condition_desc, "field 'tvConditionDesc'");
    target.tvConditionDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_fragment_booking_docdetail_demand, "field 'tvBookingDocDetailDemand'");
    target.tvBookingDocDetailDemand = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_fragment_booking_docdetail_loc, "field 'tvBookingDocDetailLoc'");
    target.tvBookingDocDetailLoc = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_doctor_booking_detail_comment, "field 'llDoctorBookingDetailComment'");
    target.llDoctorBookingDetailComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_vote_cnt, "field 'tvVoteCnt'");
    target.tvVoteCnt = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'rbRatingBarEffect'");
    target.rbRatingBarEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_effect_value, "field 'tvEffectValue'");
    target.tvEffectValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'rbRatingBarAttitude'");
    target.rbRatingBarAttitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_value, "field 'tvAttitudeValue'");
    target.tvAttitudeValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_identification_by_hdf, "field 'llIdentificationByHdf'");
    target.llIdentificationByHdf = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'ivSanJiaTag'");
    target.ivSanJiaTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_area_rule, "field 'llAreaRule'");
    target.llAreaRule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_patient_rule, "field 'llPatientRule'");
    target.llPatientRule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.v_area_patient_line, "field 'vAreaPatientLine'");
    // vAreaPatientLine and vRuleLine are plain View fields, so they are assigned without a cast.
    target.vAreaPatientLine = view;
    view = finder.findRequiredView(source, R.id.tv_effect_value_no, "field 'tvEffectValueNo'");
    target.tvEffectValueNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_value_no, "field 'tvAttitudeValueNo'");
    target.tvAttitudeValueNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_rule_line, "field 'vRuleLine'");
    target.vRuleLine = view;
    view = finder.findRequiredView(source, R.id.rl_recent_patient, "field 'rlRecentPatient'");
    target.rlRecentPatient = (RelativeLayout) view;
  }

  /**
   * Drops the fragment's references to views from the destroyed view tree. Any use of these fields
   * after reset throws NullPointerException until inject runs again.
   */
  public static void reset(DoctorBookingDetailFragment target) {
    target.ivBookingDocDetailPic = null;
    target.tvBookingDocDetailName = null;
    target.tvBookingDocDetailDistinction = null;
    target.tvBookingDocDetailHospital = null;
    target.tvBookingDocDetailBookingCount = null;
    target.tvConditionDesc = null;
    target.tvBookingDocDetailDemand = null;
    target.tvBookingDocDetailLoc = null;
    target.llDoctorBookingDetailComment = null;
    target.tvVoteCnt = null;
    target.rbRatingBarEffect = null;
    target.tvEffectValue = null;
    target.rbRatingBarAttitude = null;
    target.tvAttitudeValue = null;
    target.llIdentificationByHdf = null;
    target.ivSanJiaTag = null;
    target.llAreaRule = null;
    target.llPatientRule = null;
    target.vAreaPatientLine = null;
    target.tvEffectValueNo = null;
    target.tvAttitudeValueNo = null;
    target.vRuleLine = null;
    target.rlRecentPatient = null;
  }
}
