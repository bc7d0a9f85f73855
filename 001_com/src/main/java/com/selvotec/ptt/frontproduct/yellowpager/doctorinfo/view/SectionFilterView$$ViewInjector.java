/*
 * Binds the child views of a SectionFilterView to its package-visible fields, and releases them
 * again. inject must run after the layout holding these ids is inflated into the source, because
 * every lookup is a required one. reset is its counterpart and nulls the same thirty fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

/**
 * Holds only static helpers that read and write the target's fields directly, so it lives in the
 * same package as SectionFilterView.
 */
public class SectionFilterView$$ViewInjector
{

    /**
     * Each step looks up one id in source through the finder and casts the result into the
     * matching field. The quoted text names the field, so a missing id can be reported against it.
     * If the layout declares an id with a different widget class, the cast throws a
     * ClassCastException for that field.
     */
    public static void inject(ButterKnife.Finder finder, final SectionFilterView target, Object source)
    {
        // Reused for every lookup; it only carries each found view to its cast.
        Object view;
        view = finder.findRequiredView(source, R.id.ptt_ll_doctor_time, "field 'llDoctorTime'");
        target.llDoctorTime = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.rl_service_type, "field 'rlServiceType'");
        target.rlServiceType = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.rl_doctor_grade, "field 'rlDoctorGrade'");
        target.rlDoctorGrade = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.rl_hospital_grade, "field 'rlHospitalGrade'");
        target.rlHospitalGrade = (RelativeLayout)view;
        // The eight consulting-time boxes are bound in order from all-time to Sunday;
        // SectionFilterView later puts them in a list in that same order and indexes it by day
        // number.
        view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_all_time, "field 'cbAllTime'");
        target.cbAllTime = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_monday, "field 'cbMonday'");
        target.cbMonday = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_tuesday, "field 'cbTuesday'");
        target.cbTuesday = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_wednesday, "field 'cbWednesday'");
        target.cbWednesday = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_thursday, "field 'cbThursday'");
        target.cbThursday = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_friday, "field 'cbFriday'");
        target.cbFriday = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_saturday, "field 'cbSaturday'");
        target.cbSaturday = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.ptt_checkbox_choose_doctor_time_sunday, "field 'cbSunday'");
        target.cbSunday = (CheckBox)view;
        // The service-type group and its three buttons are bound separately, so the target can
        // listen on the group and still compare each button's id.
        view = finder.findRequiredView(source, R.id.rg_service_type, "field 'rgServiceType'");
        target.rgServiceType = (RadioGroup)view;
        view = finder.findRequiredView(source, R.id.ctv_service_type_all, "field 'rbServiceTypeAll'");
        target.rbServiceTypeAll = (RadioButton)view;
        view = finder.findRequiredView(source, R.id.ctv_service_type_consult, "field 'rbServiceTypeConsult'");
        target.rbServiceTypeConsult = (RadioButton)view;
        view = finder.findRequiredView(source, R.id.ctv_service_type_book, "field 'rbServiceTypeBook'");
        target.rbServiceTypeBook = (RadioButton)view;
        // Doctor grades are CheckedTextViews rather than radio buttons, so the target has to
        // handle their one-at-a-time selection itself.
        view = finder.findRequiredView(source, R.id.ctv_doctor_grade_all, "field 'ctvDoctorGradeAll'");
        target.ctvDoctorGradeAll = (CheckedTextView)view;
        view = finder.findRequiredView(source, R.id.ctv_doctor_grade_director, "field 'ctvDoctorGradeDirector'");
        target.ctvDoctorGradeDirector = (CheckedTextView)view;
        view = finder.findRequiredView(source, R.id.ctv_doctor_grade_deputy_director, "field 'ctvDoctorGradeDeputyDirector'");
        target.ctvDoctorGradeDeputyDirector = (CheckedTextView)view;
        view = finder.findRequiredView(source, R.id.ctv_doctor_grade_attending_doctor, "field 'ctvDoctorGradeAttending'");
        target.ctvDoctorGradeAttending = (CheckedTextView)view;
        view = finder.findRequiredView(source, R.id.rg_hospital_grade, "field 'rgHospitalGrade'");
        target.rgHospitalGrade = (RadioGroup)view;
        view = finder.findRequiredView(source, R.id.ctv_hospital_grade_all, "field 'rbHospitalGradeAll'");
        target.rbHospitalGradeAll = (RadioButton)view;
        view = finder.findRequiredView(source, R.id.ctv_hospital_grade_tertiary, "field 'rbHospitalGradeTertiary'");
        target.rbHospitalGradeTertiary = (RadioButton)view;
        // The faculty flow layout is filled later by the target's adapter, not here.
        view = finder.findRequiredView(source, R.id.fl_hospital_section, "field 'flHospitalSection'");
        target.flHospitalSection = (FlowLayout)view;
        view = finder.findRequiredView(source, R.id.sc_filter, "field 'scFilter'");
        target.scFilter = (ScrollView)view;
        // These three divider views are shown and hidden together with their sections by the
        // target's show and hide methods.
        view = finder.findRequiredView(source, R.id.v_up_doctor_grade, "field 'lineUpDoctorGrade'");
        target.lineUpDoctorGrade = (View)view;
        view = finder.findRequiredView(source, R.id.v_up_hospital_grade, "field 'lineUpHospitalGrade'");
        target.lineUpHospitalGrade = (View)view;
        view = finder.findRequiredView(source, R.id.v_up_service_type, "field 'lineUpServiceType'");
        target.lineUpServiceType = (View)view;
        view = finder.findRequiredView(source, R.id.rl_hospital_section, "field 'rlHospitalSection'");
        target.rlHospitalSection = (RelativeLayout)view;
        // The complete button is the one whose click makes the target build and deliver its filter
        // parameters.
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete'");
        target.mTvComplete = (TextView)view;
    }

    /**
     * Drops every view reference held by the target; any use of these fields after this and before
     * a new inject call will hit null.
     */
    public static void reset(SectionFilterView target)
    {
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
        target.flHospitalSection = null;
        target.scFilter = null;
        target.lineUpDoctorGrade = null;
        target.lineUpHospitalGrade = null;
        target.lineUpServiceType = null;
        target.rlHospitalSection = null;
        target.mTvComplete = null;
    }
}
