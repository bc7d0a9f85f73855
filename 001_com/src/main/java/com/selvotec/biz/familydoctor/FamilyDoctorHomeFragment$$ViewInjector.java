/*
 * Binds the family doctor home fragment's layout views to its fields, wires its click handlers,
 * and later clears those fields. inject walks the layout once: it looks up each view by id in
 * source, casts it to the field's declared type and stores it on target. For the clickable views
 * it also installs a listener that passes the clicked view to target.onClick. reset writes null
 * into every field that inject fills, so the fragment holds no view references until inject runs
 * again.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.biz.vip.widget.VipScrollView;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class FamilyDoctorHomeFragment$$ViewInjector {
  /**
   * Every lookup here is a required one. An id missing from source makes findRequiredView fail,
   * and the description string in the third argument names the field in that failure. A view whose
   * class does not match the cast throws ClassCastException. Both failures stop injection at that
   * view, leaving the remaining fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.FamilyDoctorHomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
    // The description names both the field and onClick because this view fills a field and also
    // gets the click listener set just below.
    view = finder.findRequiredView(source, R.id.tv_doctor_home_tips, "field 'tvDoctorHomeTips' and method 'onClick'");
    target.tvDoctorHomeTips = (TextView) view;
    // The library's debouncing listener filters a second click that follows too quickly. It then
    // hands the clicked view to the fragment's single onClick, which tells the views apart by
    // their ids.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The head image is bound as a CircleImageView, and its clicks go to the same onClick as the
    // tips view.
    view = finder.findRequiredView(source, R.id.iv_mydoctor_head, "field 'ivMydoctorHead' and method 'onClick'");
    target.ivMydoctorHead = (CircleImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'tvMydoctorName'");
    target.tvMydoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'tvMydoctorGrade'");
    target.tvMydoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'tvMydoctorHospitalInfo'");
    target.tvMydoctorHospitalInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_keshi_info, "field 'tvMydoctorHospitalKeshiInfo'");
    target.tvMydoctorHospitalKeshiInfo = (TextView) view;
    // lineAboveGoodat is declared as a plain View, so no cast is made and any view type in the
    // layout is accepted.
    view = finder.findRequiredView(source, R.id.line_above_goodat, "field 'lineAboveGoodat'");
    target.lineAboveGoodat = view;
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'expandableText'");
    target.expandableText = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'");
    target.expandCollapse = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_footer, "field 'expandFooter'");
    target.expandFooter = (FrameLayout) view;
    // The specialty text is bound as the expandable text view type. The three views before it
    // (text, collapse button, footer) are bound on their own as plain TextView and FrameLayout.
    view = finder.findRequiredView(source, R.id.etv_professional_content, "field 'etvProfessionalContent'");
    target.etvProfessionalContent = (BaseExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_introduce, "field 'tvDetailIntroduce' and method 'onClick'");
    target.tvDetailIntroduce = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_contact_doctor, "field 'tvContactDoctor' and method 'onClick'");
    target.tvContactDoctor = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fd_service_change, "field 'tvFdServiceChange' and method 'onClick'");
    target.tvFdServiceChange = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both lists are XListView. The fragment later sets adapters on them from network callbacks,
    // so they must be bound before any response arrives; the fragment's init runs this injection
    // before any request is sent.
    view = finder.findRequiredView(source, R.id.list_fd_service_evaluate, "field 'listFdServiceEvaluate'");
    target.listFdServiceEvaluate = (XListView) view;
    view = finder.findRequiredView(source, R.id.ll_fd_service_comment, "field 'llFdServiceComment'");
    target.llFdServiceComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_service_phone, "field 'llServicePhone'");
    target.llServicePhone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_communication_dynamic, "field 'lvCommunicationDynamic'");
    target.lvCommunicationDynamic = (XListView) view;
    view = finder.findRequiredView(source, R.id.tv_service_turn_out, "field 'tvServiceTurnOut'");
    target.tvServiceTurnOut = (TextView) view;
    // For the send-out service row, the LinearLayout is the clickable part, not the count text
    // bound just above it.
    view = finder.findRequiredView(source, R.id.ll_service_turn_out, "field 'llServiceTurnOut' and method 'onClick'");
    target.llServiceTurnOut = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_look_other, "field 'tvLookOther' and method 'onClick'");
    target.tvLookOther = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The scroll view is only stored. It gets no listener here.
    view = finder.findRequiredView(source, R.id.sv_telconsultation_body, "field 'svTelconsultationBody'");
    target.svTelconsultationBody = (VipScrollView) view;
    // The back area is clickable, and onClick routes it to the fragment's exit handling.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_center, "field 'lineCenter'");
    target.lineCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_name_info, "field 'llNameInfo'");
    target.llNameInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_keshi_info, "field 'llKeshiInfo'");
    target.llKeshiInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_communication_title, "field 'tvCommunicationTitle'");
    target.tvCommunicationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluation_title, "field 'tvEvaluationTitle'");
    target.tvEvaluationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
    target.tvServiceTime = (TextView) view;
  }

  /**
   * Only the fields are nulled; listeners already set on the views stay in place. After this call,
   * fragment code that reads these fields before the next inject gets null.
   */
  public static void reset(com.selvotec.biz.familydoctor.FamilyDoctorHomeFragment target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.tvDoctorHomeTips = null;
    target.ivMydoctorHead = null;
    target.tvMydoctorName = null;
    target.tvMydoctorGrade = null;
    target.tvMydoctorHospitalInfo = null;
    target.tvMydoctorHospitalKeshiInfo = null;
    target.lineAboveGoodat = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandFooter = null;
    target.etvProfessionalContent = null;
    target.tvDetailIntroduce = null;
    target.tvContactDoctor = null;
    target.tvFdServiceChange = null;
    target.listFdServiceEvaluate = null;
    target.llFdServiceComment = null;
    target.llServicePhone = null;
    target.lvCommunicationDynamic = null;
    target.tvServiceTurnOut = null;
    target.llServiceTurnOut = null;
    target.tvLookOther = null;
    target.svTelconsultationBody = null;
    target.llBack = null;
    target.lineCenter = null;
    target.llNameInfo = null;
    target.llKeshiInfo = null;
    target.tvCommunicationTitle = null;
    target.tvEvaluationTitle = null;
    target.tvServiceTime = null;
  }
}
