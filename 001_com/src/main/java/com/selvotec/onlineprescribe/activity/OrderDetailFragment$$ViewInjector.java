/*
 * Binds and unbinds the view fields of OrderDetailFragment. inject finds each field's view in
 * source by its resource id through the Finder, casts it to the field's declared type where that
 * type is narrower than View, and assigns it. reset sets the same fields back to null. The
 * fragment calls ButterKnife.inject in init and ButterKnife.reset in onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderDetailFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes the
   * whole call fail instead of leaving that field null. The quoted text names the target field so
   * the failure message says which binding could not be found.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailFragment target, Object source) {
    View view;
    // layoutMain stays a plain View because the fragment uses it only as the anchor for the
    // recording notice popup.
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = view;
    view = finder.findRequiredView(source, R.id.tv_status_top, "field 'mTvStatus'");
    target.mTvStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hint_top, "field 'mTvStatusTips'");
    target.mTvStatusTips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_top_left, "field 'mTvStatusBtn'");
    target.mTvStatusBtn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_top, "field 'mTvDoctorBtn'");
    target.mTvDoctorBtn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_mydoctor_head, "field 'ivMydoctorHead'");
    // The cast ties the layout to this custom image class; a different widget under this id throws
    // ClassCastException here.
    target.ivMydoctorHead = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'tvMydoctorName'");
    target.tvMydoctorName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'tvMydoctorHospitalInfo'");
    target.tvMydoctorHospitalInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'tvMydoctorGrade'");
    target.tvMydoctorGrade = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = (android.widget.TextView) view;
    // Ids ending in _tip are bound to plain View fields. The fragment only toggles their
    // visibility and sets click listeners on them, so it needs no narrower type.
    view = finder.findRequiredView(source, R.id.tv_conversition_tip, "field 'rlConversition'");
    target.rlConversition = view;
    view = finder.findRequiredView(source, R.id.tv_doctor_enforcement_tip, "field 'rlDoctorEnforcement'");
    target.rlDoctorEnforcement = view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desease_title, "field 'tvDeseaseTitle'");
    target.tvDeseaseTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desease, "field 'tvDesease'");
    target.tvDesease = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gridview_description, "field 'gridviewDescription'");
    // The description grid must be this custom grid class because the fragment gives it an adapter
    // and an item click listener.
    target.gridviewDescription = (com.selvotec.android.base.components.customlistviews.XGridView) view;
    view = finder.findRequiredView(source, R.id.disease_description_tips, "field 'mDiseaseDescriptionTips'");
    target.mDiseaseDescriptionTips = view;
    view = finder.findRequiredView(source, R.id.tv_tonghuashijian, "field 'tvTongHuaShiJian'");
    target.tvTongHuaShiJian = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_tonghuashijian, "field 'mLayoutTongHuaShiJian'");
    target.mLayoutTongHuaShiJian = view;
    view = finder.findRequiredView(source, R.id.tv_call_tip, "field 'rlCallAssisent'");
    target.rlCallAssisent = view;
    // llRecording wraps the whole recordings section, while llRecordingList is the container the
    // fragment fills with one inflated row per recording.
    view = finder.findRequiredView(source, R.id.ll_recording, "field 'llRecording'");
    target.llRecording = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_recording_list, "field 'llRecordingList'");
    target.llRecordingList = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_disease_name_label, "field 'mDiseaseNameLabel'");
    target.mDiseaseNameLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_faculty_label, "field 'mFacultyLabel'");
    target.mFacultyLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gestation_label, "field 'mGestationLabel'");
    target.mGestationLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_medicine_label, "field 'mMedicineLabel'");
    target.mMedicineLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_medicine_used_label, "field 'mMedicineUseLabel'");
    target.mMedicineUseLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_medicine_effect_label, "field 'mMedicineEffectLabel'");
    target.mMedicineEffectLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_allergy_label, "field 'mAllergyLabel'");
    target.mAllergyLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_organ_label, "field 'mOrganLable'");
    target.mOrganLable = (android.widget.TextView) view;
  }

  /**
   * Clears every field that inject assigns, in the same order, so the fragment stops holding views
   * from a destroyed hierarchy. Any field added to inject must also be cleared here, or it keeps
   * its old view after the view is destroyed.
   */
  public static void reset(OrderDetailFragment target) {
    target.layoutMain = null;
    target.mTvStatus = null;
    target.mTvStatusTips = null;
    target.mTvStatusBtn = null;
    target.mTvDoctorBtn = null;
    target.ivMydoctorHead = null;
    target.tvMydoctorName = null;
    target.tvMydoctorHospitalInfo = null;
    target.tvMydoctorGrade = null;
    target.tvOrderType = null;
    target.tvOrderPrice = null;
    target.tvOrderNum = null;
    target.rlConversition = null;
    target.rlDoctorEnforcement = null;
    target.tvPatientName = null;
    target.tvPhoneNum = null;
    target.tvDeseaseTitle = null;
    target.tvDesease = null;
    target.gridviewDescription = null;
    target.mDiseaseDescriptionTips = null;
    target.tvTongHuaShiJian = null;
    target.mLayoutTongHuaShiJian = null;
    target.rlCallAssisent = null;
    target.llRecording = null;
    target.llRecordingList = null;
    target.mDiseaseNameLabel = null;
    target.mFacultyLabel = null;
    target.mGestationLabel = null;
    target.mMedicineLabel = null;
    target.mMedicineUseLabel = null;
    target.mMedicineEffectLabel = null;
    target.mAllergyLabel = null;
    target.mOrganLable = null;
  }
}
