/*
 * Binds the surgery appointment form's views to the fields of its activity and wires up its
 * clickable views, as a ButterKnife view injector. inject looks up each view by resource id in
 * source through the Finder, casts it to the field's type and stores it on the target. Ten of the
 * views also get a debouncing click listener that passes the clicked view to the activity's single
 * onViewClicked method. reset sets every field assigned here back to null. inject has to run
 * before the activity touches any of these fields.
 */
package com.selvotec.shoushudan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;

/**
 * ButterKnife finds this class by the $$ViewInjector suffix on the activity's class name, so both
 * names have to stay in step. The fields it writes are assigned from this package, so they cannot
 * be private.
 */
public class SurgeryAppointmentFillTableActivity$$ViewInjector {
  /**
   * target is final because every anonymous listener below captures it. findRequiredView throws
   * instead of returning null when an id is missing, and the quoted description names the field
   * and method in that error.
   */
  public static void inject(ButterKnife.Finder finder, final SurgeryAppointmentFillTableActivity target, Object source) {
    View view;
    // Each binding reuses the one view local: look up, cast, assign. A cast fails with
    // ClassCastException if the layout puts a different widget type under the id.
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    // A description that says "and method" means the view also gets a listener; tapping the
    // selected name reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_select_name, "field 'tvSelectName' and method 'onViewClicked'");
    target.tvSelectName = (TextView) view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All ten listeners call the same onViewClicked with the clicked view, so the activity
          // has to tell them apart by that view; a new clickable view needs its own case there.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_select_name, "field 'rlSelectName'");
    target.rlSelectName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity' and method 'onViewClicked'");
    target.tvSelectCity = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_select_city, "field 'ivSelectCity'");
    target.ivSelectCity = (ImageView) view;
    // The cast ties this binding to CloseableByLineLayout, so the layout must declare that custom
    // type or a subclass under this id.
    view = finder.findRequiredView(source, R.id.disease_container, "field 'diseaseContainer'");
    target.diseaseContainer = (CloseableByLineLayout) view;
    // Field names do not always follow ids: add_new_disease feeds tvAddNewDisease and
    // disease_detail feeds etDiseaseDetail, so trace views by id.
    view = finder.findRequiredView(source, R.id.add_new_disease, "field 'tvAddNewDisease' and method 'onViewClicked'");
    target.tvAddNewDisease = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_disease_condition, "field 'tvDiseaseCondition'");
    target.tvDiseaseCondition = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_import_condition, "field 'tvImportCondition' and method 'onViewClicked'");
    target.tvImportCondition = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_disease_detail_voice, "field 'ivDiseaseDetailVoice' and method 'onViewClicked'");
    target.ivDiseaseDetailVoice = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.disease_detail, "field 'etDiseaseDetail'");
    target.etDiseaseDetail = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_disease_detail_count, "field 'tvDiseaseDetailCount'");
    target.tvDiseaseDetailCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refer_hospital, "field 'tvReferHospital'");
    target.tvReferHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_refer_hospital, "field 'etReferHospital'");
    target.etReferHospital = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_below_hint, "field 'tvBelowHint'");
    target.tvBelowHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_into_net_album, "field 'tvIntoNetAlbum'");
    target.tvIntoNetAlbum = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_bottom_hint, "field 'layoutBottomHint'");
    target.layoutBottomHint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_other_condition, "field 'gvOtherCondition'");
    target.gvOtherCondition = (XGridView) view;
    view = finder.findRequiredView(source, R.id.et_other_condition, "field 'etOtherCondition'");
    target.etOtherCondition = (EditText) view;
    // Each of the three option rows gets its click listener on the whole RelativeLayout. Its
    // CheckBox and labels are only stored as fields here, so a tap handled through this binding
    // reaches onViewClicked with the row, not the box.
    view = finder.findRequiredView(source, R.id.rl_invite_doctor, "field 'rlInviteDoctor' and method 'onViewClicked'");
    target.rlInviteDoctor = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_invite_doctor, "field 'cbInviteDoctor'");
    target.cbInviteDoctor = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_invite_doctor, "field 'tvInviteDoctor'");
    target.tvInviteDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invite_doctor_tip, "field 'tvInviteDoctorTip'");
    target.tvInviteDoctorTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_go_hospital, "field 'rlGoHospital' and method 'onViewClicked'");
    target.rlGoHospital = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_go_hospital, "field 'cbGoHospital'");
    target.cbGoHospital = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_go_hospital, "field 'tvGoHospital'");
    target.tvGoHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_go_hospital_tip, "field 'tvGoHospitalTip'");
    target.tvGoHospitalTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_both_will_do, "field 'rlBothWillDo' and method 'onViewClicked'");
    target.rlBothWillDo = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_both_will_do, "field 'cbBothWillDo'");
    target.cbBothWillDo = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_both_will_do, "field 'tvBothWillDo'");
    target.tvBothWillDo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expense_title, "field 'tvExpenseTitle' and method 'onViewClicked'");
    target.tvExpenseTitle = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_expense, "field 'tvExpense'");
    target.tvExpense = (TextView) view;
    // Lookups run in order, so a missing id earlier in the list makes inject throw before this
    // submit listener is attached.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the fields in the same order as inject. The click listeners are not removed and stay on
   * the views.
   */
  public static void reset(SurgeryAppointmentFillTableActivity target) {
    target.tvNotice = null;
    target.tvName = null;
    target.tvSelectName = null;
    target.ivArrow = null;
    target.rlSelectName = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvCity = null;
    target.tvSelectCity = null;
    target.ivSelectCity = null;
    target.diseaseContainer = null;
    target.tvAddNewDisease = null;
    target.tvDiseaseCondition = null;
    target.tvImportCondition = null;
    target.ivDiseaseDetailVoice = null;
    target.etDiseaseDetail = null;
    target.tvDiseaseDetailCount = null;
    target.tvReferHospital = null;
    target.etReferHospital = null;
    target.tvBelowHint = null;
    target.tvIntoNetAlbum = null;
    target.layoutBottomHint = null;
    target.gvOtherCondition = null;
    target.etOtherCondition = null;
    target.rlInviteDoctor = null;
    target.cbInviteDoctor = null;
    target.tvInviteDoctor = null;
    target.tvInviteDoctorTip = null;
    target.rlGoHospital = null;
    target.cbGoHospital = null;
    target.tvGoHospital = null;
    target.tvGoHospitalTip = null;
    target.rlBothWillDo = null;
    target.cbBothWillDo = null;
    target.tvBothWillDo = null;
    target.tvExpenseTitle = null;
    target.tvExpense = null;
    target.tvSubmit = null;
  }
}
