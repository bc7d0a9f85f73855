/*
 * Binds the child views of a FilterView to its package-visible fields and unbinds them again.
 * inject looks up each widget by its layout resource id inside source through the ButterKnife
 * finder, casts it to the field's declared type and stores it on target. reset sets the same
 * fields back to null. Every lookup is required, so the layout passed in as source must contain
 * all of these ids, and the field names match the @InjectView fields declared in FilterView.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view;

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

public class FilterView$$ViewInjector {
  /**
   * The lookups run one after another and each result is assigned at once, so a missing id stops
   * the method with the earlier fields already set and the later ones still unset. The casts
   * follow the field types, so a view of another class under one of these ids throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final FilterView target, Object source) {
    View view;
    // The quoted text names the field and is used only to describe which binding failed when the
    // id cannot be found in source.
    view = finder.findRequiredView(source, R.id.ptt_ll_doctor_time, "field 'llDoctorTime'");
    target.llDoctorTime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_service_type, "field 'rlServiceType'");
    target.rlServiceType = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_grade, "field 'rlDoctorGrade'");
    target.rlDoctorGrade = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_hospital_grade, "field 'rlHospitalGrade'");
    target.rlHospitalGrade = (RelativeLayout) view;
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
    // Service type is bound as a RadioGroup plus its buttons; FilterView listens on the group, not
    // on the buttons, to learn which one is checked.
    view = finder.findRequiredView(source, R.id.rg_service_type, "field 'rgServiceType'");
    target.rgServiceType = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.ctv_service_type_all, "field 'rbServiceTypeAll'");
    target.rbServiceTypeAll = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.ctv_service_type_consult, "field 'rbServiceTypeConsult'");
    target.rbServiceTypeConsult = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.ctv_service_type_book, "field 'rbServiceTypeBook'");
    target.rbServiceTypeBook = (RadioButton) view;
    // Doctor grade uses CheckedTextView rather than radio buttons, so nothing in the binding makes
    // them exclusive; FilterView clears and sets their checked flags itself in its click handler.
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
    // These three plain views are the separators that FilterView hides and shows together with
    // their filter sections.
    view = finder.findRequiredView(source, R.id.v_up_doctor_grade, "field 'lineUpDoctorGrade'");
    target.lineUpDoctorGrade = (View) view;
    view = finder.findRequiredView(source, R.id.v_up_hospital_grade, "field 'lineUpHospitalGrade'");
    target.lineUpHospitalGrade = (View) view;
    view = finder.findRequiredView(source, R.id.v_up_service_type, "field 'lineUpServiceType'");
    target.lineUpServiceType = (View) view;
    // Same lookup as above, with the cast applied directly to the result instead of going through
    // the shared view variable.
    target.mTvComplete = (TextView) finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete'");
  }

  /**
   * Clears exactly the fields that inject set, dropping the references to the inflated views;
   * inject has to run again before any of them is used.
   */
  public static void reset(FilterView target) {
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
