/*
 * Binds the patient fragment's views and two click handlers from a layout root by resource id, and
 * clears those view fields again. inject looks up each view with findRequiredView, casts it to the
 * widget type of its field and stores it on the target. The back and add-patient views are not
 * kept in fields; they only get DebouncingOnClickListener wrappers that forward to onBackClick and
 * onAddPatient. reset nulls the fourteen view fields so the fragment drops its view references,
 * but it leaves the click listeners in place.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientFragment$$ViewInjector {
    /**
     * source is the root the finder searches. Each description string names the field or method in
     * the finder's error if its id is absent, so a layout that lacks any of these ids fails here
     * instead of leaving a null field to crash later.
     */
    public static void inject(ButterKnife.Finder finder, final PatientFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sv_layout_patient, "field 'svLayoutPatient'");
        // The cast must match the widget type in the layout; a different type throws
        // ClassCastException at injection time.
        target.svLayoutPatient = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.ll_intention_select_patient, "field 'llSelectPatient'");
        target.llSelectPatient = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_intention_able_remind, "field 'llRemind'");
        target.llRemind = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.consult_match_doctor_tip, "field 'matchDoctorTip'");
        target.matchDoctorTip = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_third_step_title, "field 'tvThirdStepTitle'");
        target.tvThirdStepTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_select_patient_title, "field 'tvSelectPatientTitle'");
        target.tvSelectPatientTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.gv_patient_list, "field 'patientGridView'");
        target.patientGridView = (GridView) view;
        view = finder.findRequiredView(source, R.id.llayout_disease_time, "field 'mRlayoutDiseaseTime'");
        target.mRlayoutDiseaseTime = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_disease_time_data, "field 'mTvDiseaseTimeData'");
        target.mTvDiseaseTimeData = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_no_checked, "field 'llNoChecked'");
        target.llNoChecked = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_checked, "field 'llChecked'");
        target.llChecked = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_no_checked, "field 'tvNoChecked'");
        target.tvNoChecked = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_checked, "field 'tvChecked'");
        target.tvChecked = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_select_patient, "field 'mLlSelectPatient'");
        target.mLlSelectPatient = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_back_index, "method 'onBackClick'");
        // The debouncing wrapper ignores clicks that follow in quick succession, so a fast double
        // tap reaches onBackClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onBackClick(view);
                    }
                });
        // The add-patient view is bound only for its click, the same as the back view; neither has
        // a field, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_add_patient, "method 'onAddPatient'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onAddPatient(view);
                    }
                });
    }

    /**
     * Reached through ButterKnife.reset in the fragment's onDestroyView, so the delayed scroll and
     * the request callbacks there see null views instead of views from a destroyed layout.
     */
    public static void reset(PatientFragment target) {
        target.svLayoutPatient = null;
        target.llSelectPatient = null;
        target.llRemind = null;
        target.matchDoctorTip = null;
        target.tvThirdStepTitle = null;
        target.tvSelectPatientTitle = null;
        target.patientGridView = null;
        target.mRlayoutDiseaseTime = null;
        target.mTvDiseaseTimeData = null;
        target.llNoChecked = null;
        target.llChecked = null;
        target.tvNoChecked = null;
        target.tvChecked = null;
        target.mLlSelectPatient = null;
    }
}
