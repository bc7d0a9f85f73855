/*
 * Binds the views of LocalConsultationDetailFragment's layout to the fragment's fields and wires
 * its two "see more" links. inject looks up each id in source, casts it to the field's declared
 * type and stores it on target. The two click targets are not stored; each gets a debouncing
 * listener that forwards to target.onClick. reset clears every stored view field so the fragment
 * no longer holds them, but it leaves the click listeners attached to their views.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class LocalConsultationDetailFragment$$ViewInjector {
  /**
   * Each lookup goes through the finder, so the same code serves any root that the finder can
   * search. A cast fails with ClassCastException if the layout declares a different view type for
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final LocalConsultationDetailFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field or
    // method in that failure message. A layout missing any of these ids therefore stops injection
    // at that point.
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mImgvDoctorHead'");
    target.mImgvDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'mImgvSanjia'");
    target.mImgvSanjia = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
    target.mTvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'mTvDoctorGrade'");
    target.mTvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'mTvDoctorHospital'");
    target.mTvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_price, "field 'mTvConsultPrice'");
    target.mTvConsultPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_patient_count, "field 'mTvConsultPatienCnt'");
    target.mTvConsultPatienCnt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_doc_goodat, "field 'mLlDocGoodAt'");
    target.mLlDocGoodAt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'mTvDocGoodAtInfo'");
    target.mTvDocGoodAtInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.etv_professional_content, "field 'mEtvProfessionalContent'");
    target.mEtvProfessionalContent = (BaseExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.ll_workplace_parent, "field 'mLlWorkPlaceListParent'");
    target.mLlWorkPlaceListParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.workplace_tagFlow, "field 'mWorkplaceFlow'");
    target.mWorkplaceFlow = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.ll_consult_patient_parent, "field 'mLlConsultPatientParent'");
    target.mLlConsultPatientParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_patient_item_content, "field 'mLlPatientItemContent'");
    target.mLlPatientItemContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_goto_patient, "field 'mLlGotoPatient'");
    target.mLlGotoPatient = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_consult_comment_parent, "field 'mLlPatientCommentParent'");
    target.mLlPatientCommentParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_comment_item_content, "field 'mLlCommentItemContent'");
    target.mLlCommentItemContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_goto_comment, "field 'mLlGotoComment'");
    target.mLlGotoComment = (LinearLayout) view;
    // The two "see more" text views are looked up only to attach listeners. Nothing keeps a
    // reference to them, which is why reset has no line for them.
    view = finder.findRequiredView(source, R.id.tv_goto_patient_list, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot open the list screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged so that onClick can tell the two links
          // apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goto_comment_list, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Unlike inject, reset touches only fields, so it is safe to run whether or not both click
   * targets were found.
   */
  public static void reset(LocalConsultationDetailFragment target) {
    target.mImgvDoctorHead = null;
    target.mImgvSanjia = null;
    target.mTvDoctorName = null;
    target.mTvDoctorGrade = null;
    target.mTvDoctorHospital = null;
    target.mTvConsultPrice = null;
    target.mTvConsultPatienCnt = null;
    target.mLlDocGoodAt = null;
    target.mTvDocGoodAtInfo = null;
    target.mEtvProfessionalContent = null;
    target.mLlWorkPlaceListParent = null;
    target.mWorkplaceFlow = null;
    target.mLlConsultPatientParent = null;
    target.mLlPatientItemContent = null;
    target.mLlGotoPatient = null;
    target.mLlPatientCommentParent = null;
    target.mLlCommentItemContent = null;
    target.mLlGotoComment = null;
  }
}
