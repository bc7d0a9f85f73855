/*
 * Binds the hospital home fragment's view fields to views in its layout, wires their click
 * handlers, and later clears those fields again. inject looks up each id through the Finder, casts
 * the view to the field's declared type and stores it on the target. Five views also get a
 * DebouncingOnClickListener that forwards the click to target.onClick or target.onShareClick.
 * reset nulls each of the 29 fields that inject set, so the fields hold views only between an
 * inject call and the matching reset.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * Writes straight into the fragment's fields, so every bound field in HospitalHomeNewFragment must
 * be visible from this package rather than private.
 */
public class HospitalHomeNewFragment$$ViewInjector {
  /**
   * Looks up the views in source through the finder and stores them on target, one lookup per id
   * in a fixed sequence; the single local view is reused for each lookup. ButterKnife's
   * findRequiredView throws when an id is absent. The quoted description names the field or method
   * so that failure can say which binding had no view.
   */
  public static void inject(ButterKnife.Finder finder, final HospitalHomeNewFragment target, Object source) {
    View view;
    // Each cast matches the declared type of the target field. A layout whose view under this id
    // has a different class fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.tv_patient_count, "field 'patientCount'");
    target.patientCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_count, "field 'doctorCount'");
    target.doctorCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewLine'");
    target.viewLine = view;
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
    // This view fills a field and also receives a click handler, so the lookup description lists
    // both bindings.
    view = finder.findRequiredView(source, R.id.rl_announce_info, "field 'announceInfoLayout' and method 'onClick'");
    target.announceInfoLayout = (android.widget.RelativeLayout) view;
    // The debouncing listener lets only one click through until the current click has been
    // handled, so rapid taps do not fire onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.announce_bottom, "field 'announceBottom'");
    target.announceBottom = view;
    view = finder.findRequiredView(source, R.id.rl_hospital_introduce, "field 'hospitalIntroduce'");
    target.hospitalIntroduce = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'collectImg' and method 'onClick'");
    target.collectImg = (android.widget.ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // ivShare is stored as a plain View with no cast, and its clicks go to onShareClick rather
    // than the shared onClick.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
    target.ivShare = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onShareClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_look_introduce, "field 'hospitalDetail'");
    target.hospitalDetail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = (android.widget.ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'mScrollView'");
    // The scroll view is the app's own ScrollViewExtend type, which the fragment needs so it can
    // register itself as the scroll listener.
    target.mScrollView = (com.selvotec.prehospital.drinformation.ScrollViewExtend) view;
    view = finder.findRequiredView(source, R.id.layout_special_disease, "field 'layoutSpecialDisease'");
    target.layoutSpecialDisease = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.space_special_disease, "field 'spaceSpecialDisease'");
    target.spaceSpecialDisease = view;
    view = finder.findRequiredView(source, R.id.layout_section_list, "field 'layoutSectionList'");
    target.layoutSectionList = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.space_section_list, "field 'spaceSectionList'");
    target.spaceSectionList = view;
    view = finder.findRequiredView(source, R.id.layout_doctor_service, "field 'layoutDoctorService'");
    target.layoutDoctorService = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.space_doctor_service, "field 'spaceDoctorService'");
    target.spaceDoctorService = view;
    view = finder.findRequiredView(source, R.id.layout_lastest_consult, "field 'layoutLastestConsult'");
    target.layoutLastestConsult = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.special_disease_sub_title, "field 'specialDiseaseSubTitle'");
    target.specialDiseaseSubTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.special_disease_list, "field 'spDiseaseFlowLayout'");
    target.spDiseaseFlowLayout = (com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout) view;
    view = finder.findRequiredView(source, R.id.special_disease_text_more, "field 'specialDiseaseTextMore'");
    target.specialDiseaseTextMore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.section_list, "field 'sectionListView'");
    target.sectionListView = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.doctor_service, "field 'doctorServiceView'");
    target.doctorServiceView = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.list_consult, "field 'latestConsultView'");
    target.latestConsultView = (com.selvotec.android.view.XListView) view;
    // rl_basic_info is bound only for its click and has no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_basic_info, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field inject assigned so the fragment stops holding views once its view is
   * destroyed. Listeners stay on the views themselves.
   */
  public static void reset(HospitalHomeNewFragment target) {
    target.patientCount = null;
    target.doctorCount = null;
    target.viewLine = null;
    target.mHospitalName = null;
    target.titleHint = null;
    target.hospitalGrade = null;
    target.hospitalAddress = null;
    target.announceMessageTime = null;
    target.announceInfoLayout = null;
    target.announceBottom = null;
    target.hospitalIntroduce = null;
    target.collectImg = null;
    target.ivShare = null;
    target.hospitalDetail = null;
    target.back = null;
    target.mScrollView = null;
    target.layoutSpecialDisease = null;
    target.spaceSpecialDisease = null;
    target.layoutSectionList = null;
    target.spaceSectionList = null;
    target.layoutDoctorService = null;
    target.spaceDoctorService = null;
    target.layoutLastestConsult = null;
    target.specialDiseaseSubTitle = null;
    target.spDiseaseFlowLayout = null;
    target.specialDiseaseTextMore = null;
    target.sectionListView = null;
    target.doctorServiceView = null;
    target.latestConsultView = null;
  }
}
