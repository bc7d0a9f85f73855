/*
 * Binds each view field of FilterView to its child in the inflated layout, and clears those
 * bindings again. inject looks up every resource id through the ButterKnife Finder and casts the
 * result to the field's widget type. reset sets the same fields back to null. FilterView.init
 * calls ButterKnife.inject(this, this) right after inflating its layout, so the views must already
 * exist as children of the source when inject runs.
 */
package com.selvotec.ptt.consulting.hospitalmessage.component;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Holds only static methods; the fields it writes are package-private in FilterView, which is why
 * both classes sit in the same package.
 */
public class FilterView$$ViewInjector {
  /**
   * Reuses one local view reference for every lookup and casts it straight into the matching
   * field. findRequiredView fails with the quoted field description when the id is absent from
   * source, so a renamed or deleted layout id surfaces here rather than as a later null access. A
   * layout widget of the wrong type shows up as a ClassCastException on the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.hospitalmessage.component.FilterView target, Object source) {
    View view;
    // The four section containers come first; FilterView's hide and show methods toggle these
    // together with the divider views bound near the end.
    view = finder.findRequiredView(source, R.id.ptt_ll_doctor_time, "field 'llDoctorTime'");
    target.llDoctorTime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_service_type, "field 'rlServiceType'");
    target.rlServiceType = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_grade, "field 'rlDoctorGrade'");
    target.rlDoctorGrade = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_hospital_grade, "field 'rlHospitalGrade'");
    target.rlHospitalGrade = (RelativeLayout) view;
    // The eight schedule checkboxes are bound in all-time, Monday to Sunday order; FilterView
    // copies them into a list in that same order and relies on indexes 0 to 7.
    view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_all_time, "field 'cbAllTime'");
    target.cbAllTime = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_monday, "field 'cbMonday'");
    target.cbMonday = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_tuesday, "field 'cbTuesday'");
    target.cbTuesday = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_wednesday, "field 'cbWednesday'");
    target.cbWednesday = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_thursday, "field 'cbThursday'");
    target.cbThursday = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_friday, "field 'cbFriday'");
    target.cbFriday = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_saturday, "field 'cbSaturday'");
    target.cbSaturday = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_sunday, "field 'cbSunday'");
    target.cbSunday = (CheckBox) view;
    // Each RadioGroup is bound separately from its buttons because FilterView listens on the group
    // for changes but matches the buttons by their ids.
    view = finder.findRequiredView(source, R.id.rg_service_type, "field 'rgServiceType'");
    target.rgServiceType = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.ctv_service_type_all, "field 'rbServiceTypeAll'");
    target.rbServiceTypeAll = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.ctv_service_type_consult, "field 'rbServiceTypeConsult'");
    target.rbServiceTypeConsult = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.ctv_service_type_book, "field 'rbServiceTypeBook'");
    target.rbServiceTypeBook = (RadioButton) view;
    // The doctor grade choices are CheckedTextViews rather than radio buttons, so their
    // single-choice behaviour comes from FilterView's click handler, not from a group.
    view = finder.findRequiredView(source, R.id.ctv_doctor_grade_all, "field 'ctvDoctorGradeAll'");
    target.ctvDoctorGradeAll = (CheckedTextView) view;
    view = finder.findRequiredView(source, R.id.ctv_doctor_grade_director, "field 'ctvDoctorGradeDirector'");
    target.ctvDoctorGradeDirector = (CheckedTextView) view;
    view = finder.findRequiredView(source, R.id.ctv_doctor_grade_deputy_director, "field 'ctvDoctorGradeDeputyDirector'");
    target.ctvDoctorGradeDeputyDirector = (CheckedTextView) view;
    view = finder.findRequiredView(source, R.id.ctv_doctor_grade_attending_doctor, "field 'ctvDoctorGradeAttending'");
    target.ctvDoctorGradeAttending = (CheckedTextView) view;
    view = finder.findRequiredView(source, R.id.rg_hospital_grade, "field 'rgHospitalGrade'");
    target.rgHospitalGrade = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.ctv_hospital_grade_all, "field 'rbHospitalGradeAll'");
    target.rbHospitalGradeAll = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.ctv_hospital_grade_tertiary, "field 'rbHospitalGradeTertiary'");
    target.rbHospitalGradeTertiary = (RadioButton) view;
    // The divider views need no cast since they are only shown or hidden.
    view = finder.findRequiredView(source, R.id.v_up_doctor_grade, "field 'lineUpDoctorGrade'");
    target.lineUpDoctorGrade = view;
    view = finder.findRequiredView(source, R.id.v_up_hospital_grade, "field 'lineUpHospitalGrade'");
    target.lineUpHospitalGrade = view;
    view = finder.findRequiredView(source, R.id.v_up_service_type, "field 'lineUpServiceType'");
    target.lineUpServiceType = view;
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete'");
    target.mTvComplete = (TextView) view;
  }

  /**
   * Nulls every field inject set, so the FilterView no longer holds the views; until inject runs
   * again, any FilterView method that touches a view throws a NullPointerException.
   */
  public static void reset(com.selvotec.ptt.consulting.hospitalmessage.component.FilterView target) {
    target.llDoctorTime = null;
    target.rlServiceType = null;
    target.rlDoctorGrade = null;
    target.rlHospitalGrade = null;
    target.cbAllTime = null;
    target.cbMonday = null;
    target.cbTuesday = null;
    target.cbWednesday = null;
    target.cbThursday = null;
    target.cbFriday = null;
    target.cbSaturday = null;
    target.cbSunday = null;
    target.rgServiceType = null;
    target.rbServiceTypeAll = null;
    target.rbServiceTypeConsult = null;
    target.rbServiceTypeBook = null;
    target.ctvDoctorGradeAll = null;
    target.ctvDoctorGradeDirector = null;
    target.ctvDoctorGradeDeputyDirector = null;
    target.ctvDoctorGradeAttending = null;
    target.rgHospitalGrade = null;
    target.rbHospitalGradeAll = null;
    target.rbHospitalGradeTertiary = null;
    target.lineUpDoctorGrade = null;
    target.lineUpHospitalGrade = null;
    target.lineUpServiceType = null;
    target.mTvComplete = null;
  }
}
