/*
 * Binds the views of the VIP service fragment's layout to its fields, wires click handling, and
 * later clears those fields. inject looks up each id in the given source through ButterKnife's
 * Finder, casts the result to the field's type and stores it on the target. Four row containers
 * also get a debounced listener that forwards to the target's single onClick(View), which switches
 * on the view id. reset nulls every field that inject set. inject has to run before the fragment
 * touches any of these fields, and reset only once it no longer needs them.
 */
package com.selvotec.prehospital.booking.vipservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * The name is the target class plus $$ViewInjector, which is the name ButterKnife.inject and
 * ButterKnife.reset look up for VIPServiceFragment.
 */
public class VIPServiceFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes findRequiredView throw
   * with the quoted description naming the field. The target is then never left with a silent null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.booking.vipservice.VIPServiceFragment target, Object source) {
    View view;
    // The same local view is reused for every lookup, and each cast must match the declared field
    // type. Changing a widget's class in the layout without changing the field type leads to a
    // ClassCastException here.
    view = finder.findRequiredView(source, R.id.iv_doctor_head_frame, "field 'mIvDoctorHeadFrame'");
    target.mIvDoctorHeadFrame = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_portrait, "field 'mIvDoctorPortrait'");
    target.mIvDoctorPortrait = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
    target.mTvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'mTvDoctorGrade'");
    target.mTvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital_info, "field 'mTvDoctorHospitalInfo'");
    target.mTvDoctorHospitalInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'");
    target.mTvNoticeContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_notice, "field 'mRlNotice'");
    target.mRlNotice = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_consult_name, "field 'mTvConsultName'");
    target.mTvConsultName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_info, "field 'mTvConsultInfo'");
    target.mTvConsultInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_price, "field 'mTvConsultPrice'");
    target.mTvConsultPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_booking_now, "field 'mTvConsultBookingNow'");
    target.mTvConsultBookingNow = (TextView) view;
    // The description names both the field and onClick, so a missing id reports both bindings that
    // depend on it.
    view = finder.findRequiredView(source, R.id.rl_consulting, "field 'mRlConsulting' and method 'onClick'");
    target.mRlConsulting = (RelativeLayout) view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // still pending. A fast double tap on a row therefore triggers onClick once rather than
    // opening two screens or dialogs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All four listeners call the same target.onClick, which branches on p0.getId(). A new
          // clickable row needs a matching case there as well as a listener here.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_family_doctor_name, "field 'mTvFamilyDoctorName'");
    target.mTvFamilyDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor_info, "field 'mTvFamilyDoctorInfo'");
    target.mTvFamilyDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor_price, "field 'mTvFamilyDoctorPrice'");
    target.mTvFamilyDoctorPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_family_doctor_now, "field 'mTvConsultFamilyDoctorNow'");
    target.mTvConsultFamilyDoctorNow = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_family_doctor, "field 'mRlFamilyDoctor' and method 'onClick'");
    target.mRlFamilyDoctor = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_see_doctor_name, "field 'mTvSeeDoctorName'");
    target.mTvSeeDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_see_doctor_info, "field 'mTvSeeDoctorInfo'");
    target.mTvSeeDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_see_doctor_now, "field 'mTvSeeDoctorNow'");
    target.mTvSeeDoctorNow = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_see_doctor_online_content, "field 'mLlSeeDoctorOnlineContent'");
    target.mLlSeeDoctorOnlineContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_see_doctor_online, "field 'mRlSeeDoctorOnline' and method 'onClick'");
    target.mRlSeeDoctorOnline = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_consult_tel_name, "field 'mTvConsultTelName'");
    target.mTvConsultTelName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_tel_info, "field 'mTvConsultTelInfo'");
    target.mTvConsultTelInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_tel_price, "field 'mTvConsultTelPrice'");
    target.mTvConsultTelPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_tel_booking_now, "field 'mTvConsultTelBookingNow'");
    target.mTvConsultTelBookingNow = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_consulting_tel, "field 'mRlConsultingTel' and method 'onClick'");
    target.mRlConsultingTel = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_see_doctor_blew_line_name, "field 'mTvSeeDoctorBlewLineName'");
    target.mTvSeeDoctorBlewLineName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_see_doctor_online_blew_line_content, "field 'mLlSeeDoctorOnlineBlewLineContent'");
    target.mLlSeeDoctorOnlineBlewLineContent = (LinearLayout) view;
    // This row gets no listener here. The child rows added under it are given their listener by
    // the fragment when it fills them in.
    view = finder.findRequiredView(source, R.id.rl_see_doctor_blew_line, "field 'mRlSeeDoctorBlewLine'");
    target.mRlSeeDoctorBlewLine = (RelativeLayout) view;
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDestroy. After it runs, every bound
   * field is null until inject runs again.
   */
  public static void reset(com.selvotec.prehospital.booking.vipservice.VIPServiceFragment target) {
    target.mIvDoctorHeadFrame = null;
    target.mIvDoctorPortrait = null;
    target.mTvDoctorName = null;
    target.mTvDoctorGrade = null;
    target.mTvDoctorHospitalInfo = null;
    target.mTvTitle = null;
    target.mTvNoticeContent = null;
    target.mRlNotice = null;
    target.mTvConsultName = null;
    target.mTvConsultInfo = null;
    target.mTvConsultPrice = null;
    target.mTvConsultBookingNow = null;
    target.mRlConsulting = null;
    target.mTvFamilyDoctorName = null;
    target.mTvFamilyDoctorInfo = null;
    target.mTvFamilyDoctorPrice = null;
    target.mTvConsultFamilyDoctorNow = null;
    target.mRlFamilyDoctor = null;
    target.mTvSeeDoctorName = null;
    target.mTvSeeDoctorInfo = null;
    target.mTvSeeDoctorNow = null;
    target.mLlSeeDoctorOnlineContent = null;
    target.mRlSeeDoctorOnline = null;
    target.mTvConsultTelName = null;
    target.mTvConsultTelInfo = null;
    target.mTvConsultTelPrice = null;
    target.mTvConsultTelBookingNow = null;
    target.mRlConsultingTel = null;
    target.mTvSeeDoctorBlewLineName = null;
    target.mLlSeeDoctorOnlineBlewLineContent = null;
    target.mRlSeeDoctorBlewLine = null;
  }
}
