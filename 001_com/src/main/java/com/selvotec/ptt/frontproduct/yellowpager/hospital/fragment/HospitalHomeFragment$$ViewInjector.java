/*
 * Connects the hospital home fragment's views to its fields by resource id and sends their clicks
 * to the fragment. inject looks up each required view in source through the finder, casts it to
 * the field's type and stores it on target. Eleven of these views also get a debouncing click
 * listener that passes the clicked view to target.onClick, and that method tells the views apart
 * by id. reset nulls every field that inject set, so inject must run before the fragment touches
 * its views, and reset belongs after the view hierarchy is torn down.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Holds no state of its own; both methods are static and act only on the target passed in.
 */
public class HospitalHomeFragment$$ViewInjector {
  /**
   * source is whatever the finder searches, which is the fragment's content view when init calls
   * this. findRequiredView raises an error when an id is absent, and the description string names
   * the field or method in that error. The single local view is reused for every lookup, so each
   * cast and each listener must follow its own lookup before the next lookup replaces it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalHomeFragment target, Object source) {
    View view;
    // Lookups run in field order. Since the first missing id stops the whole method, this order
    // only decides which missing id gets reported.
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    // The cast uses the field's declared type, so a layout view of a different class fails here
    // with ClassCastException rather than later.
    target.bannerView = (com.selvotec.ptt.sickness.BannerView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_count, "field 'patientCount'");
    target.patientCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_count, "field 'doctorCount'");
    target.doctorCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'mHospitalName'");
    target.mHospitalName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_hint, "field 'titleHint'");
    target.titleHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_grade, "field 'hospitalGrade'");
    target.hospitalGrade = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_address, "field 'hospitalAddress'");
    target.hospitalAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_announce_info_time, "field 'announceMessageTime'");
    target.announceMessageTime = (android.widget.TextView) view;
    // The description names both a field and a method, so this view is stored and also given a
    // click listener.
    view = finder.findRequiredView(source, R.id.rl_announce_info, "field 'announceInfoLayout' and method 'onClick'");
    target.announceInfoLayout = (android.widget.RelativeLayout) view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the main
    // thread has run, then calls doClick. doClick hands the view to the fragment's single onClick
    // switch.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_hospital_introduce, "field 'hospitalIntroduce'");
    target.hospitalIntroduce = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_second_line, "field 'layoutSecondLine'");
    target.layoutSecondLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'collectImg' and method 'onClick'");
    target.collectImg = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // line_second_row and line_booking_plus_view are declared as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line_second_row, "field 'line_second_row'");
    target.line_second_row = view;
    view = finder.findRequiredView(source, R.id.tv_look_introduce, "field 'hospitalDetail'");
    target.hospitalDetail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xlv_feature_disease, "field 'featureDiseaseListView'");
    target.featureDiseaseListView = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.xlv_consultation_doctor, "field 'consultationDoctorListView'");
    target.consultationDoctorListView = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.xlv_private_hos_comment, "field 'commentListView'");
    target.commentListView = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.ll_private_hos_comment, "field 'llComment'");
    target.llComment = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.private_hos_comment, "field 'tvComment'");
    target.tvComment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onClick'");
    target.tvMoreComment = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'mScrollView'");
    // The scroll view is stored so the fragment can attach its own scroll listener to it in init.
    target.mScrollView = (com.selvotec.prehospital.drinformation.ScrollViewExtend) view;
    view = finder.findRequiredView(source, R.id.rl_service_star, "field 'rl_service_star' and method 'onClick'");
    target.rl_service_star = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_booking_plus, "field 'rl_booking_plus' and method 'onClick'");
    target.rl_booking_plus = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_expert_come_sec, "field 'rl_expert_come_sec' and method 'onClick'");
    target.rl_expert_come_sec = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_expert_come, "field 'rl_expert_come' and method 'onClick'");
    target.rl_expert_come = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_third_line, "field 'll_third_line'");
    target.ll_third_line = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_empty_layout, "field 'rl_empty_layout'");
    target.rl_empty_layout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.line_booking_plus_view, "field 'line_booking_plus_view'");
    target.line_booking_plus_view = view;
    view = finder.findRequiredView(source, R.id.bas_plus_tv, "field 'basPlusTv'");
    target.basPlusTv = (android.widget.TextView) view;
    // These three ids are only clickable. Each view is looked up and given a listener but kept in
    // no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_all_section, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_feature_disease, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_basic_info, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each of the 30 view fields so the fragment keeps no reference to a destroyed hierarchy.
   * The listeners set by inject stay on the views themselves. Any use of these fields after this
   * call meets null.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalHomeFragment target) {
    target.bannerView = null;
    target.patientCount = null;
    target.doctorCount = null;
    target.mHospitalName = null;
    target.titleHint = null;
    target.hospitalGrade = null;
    target.hospitalAddress = null;
    target.announceMessageTime = null;
    target.announceInfoLayout = null;
    target.hospitalIntroduce = null;
    target.layoutSecondLine = null;
    target.collectImg = null;
    target.line_second_row = null;
    target.hospitalDetail = null;
    target.back = null;
    target.featureDiseaseListView = null;
    target.consultationDoctorListView = null;
    target.commentListView = null;
    target.llComment = null;
    target.tvComment = null;
    target.tvMoreComment = null;
    target.mScrollView = null;
    target.rl_service_star = null;
    target.rl_booking_plus = null;
    target.rl_expert_come_sec = null;
    target.rl_expert_come = null;
    target.ll_third_line = null;
    target.rl_empty_layout = null;
    target.line_booking_plus_view = null;
    target.basPlusTv = null;
  }
}
