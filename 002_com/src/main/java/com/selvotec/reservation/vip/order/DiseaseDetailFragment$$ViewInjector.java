/*
 * Binds DiseaseDetailFragment's views from the fragment's content view. Six required lookups fill
 * the text, edit and button fields, and debounced listeners send clicks on the submit button and
 * the patient row to target.onClick. reset nulls those six fields but leaves the listeners
 * attached. The fragment calls reset from onDestroyView, which is why its initView null-checks a
 * field.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

public class DiseaseDetailFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DiseaseDetailFragment target, Object source) {
        View findRequiredView = finder.findRequiredView(source, R.id.tv_cancel_appointment_remind, "field 'tvCancelAppointmentRemind'");
        target.tvCancelAppointmentRemind = (TextView) findRequiredView;
        View findRequiredView2 = finder.findRequiredView(source, R.id.tv_choose_patient_value, "field 'tvChoosePatientValue'");
        target.tvChoosePatientValue = (TextView) findRequiredView2;
        View findRequiredView3 = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
        target.etContactPhone = (EditText) findRequiredView3;
        View findRequiredView4 = finder.findRequiredView(source, R.id.et_the_disease, "field 'etTheDisease'");
        target.etTheDisease = (EditText) findRequiredView4;
        View findRequiredView5 = finder.findRequiredView(source, R.id.et_problem, "field 'etProblem'");
        target.etProblem = (EditText) findRequiredView5;
        // A single lookup serves both the btnSubmit field and its click listener, as the
        // description string states.
        View findRequiredView6 = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = (Button) findRequiredView6;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, which guards submit against double taps.
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_choose_patient has no field; only its click is bound.
        View findRequiredView7 = finder.findRequiredView(source, R.id.rl_choose_patient, "method 'onClick'");
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(DiseaseDetailFragment target) {
        target.tvCancelAppointmentRemind = null;
        target.tvChoosePatientValue = null;
        target.etContactPhone = null;
        target.etTheDisease = null;
        target.etProblem = null;
        target.btnSubmit = null;
    }
}
