/*
 * Binds the evaluation fragment's layout views to its package-private fields and wires up its
 * clicks. inject looks up each view by resource id inside source through the ButterKnife finder.
 * It casts each view to the field's widget type and assigns it on target. Five of the views also
 * get a debouncing listener that forwards to target.onClick, so the four method toggles and the
 * voice button all go through one switch. reset nulls the same fields again, so the fragment can
 * drop its view references.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OrderEvaluationFragment$$ViewInjector
{
    /**
     * target is final because the anonymous listeners below capture it. source is the root that
     * the finder searches, which is the content view that init hands to ButterKnife.inject.
     */
    public static void inject(ButterKnife.Finder finder, final OrderEvaluationFragment target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so every id
        // listed here must exist in the layout. The casts that follow also require each id to name
        // a widget of the field's type.
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.effect_rating_star, "field 'rsEffect'");
        target.rsEffect = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_effect_describe, "field 'tvEffectDescribe'");
        target.tvEffectDescribe = (TextView) view;
        view = finder.findRequiredView(source, R.id.attitude_rating_star, "field 'rsAttitude'");
        target.rsAttitude = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_attitude_describe, "field 'tvAttitudeDescribe'");
        target.tvAttitudeDescribe = (TextView) view;
        view = finder.findRequiredView(source, R.id.edit_disease, "field 'edDisease'");
        target.edDisease = (EditText) view;
        view = finder.findRequiredView(source, R.id.edit_treatment_method, "field 'edTreatmentMethod'");
        target.edTreatmentMethod = (EditText) view;
        view = finder.findRequiredView(source, R.id.edit_treatment_expenses, "field 'edTreatmentExpenses'");
        target.edTreatmentExpenses = (EditText) view;
        view = finder.findRequiredView(source, R.id.edit_evaluation, "field 'edEvaluation'");
        target.edEvaluation = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_evaluation_remainder, "field 'tvEvaluationRemainder'");
        target.tvEvaluationRemainder = (TextView) view;
        // The four treatment-method views are both stored and clickable. The debouncing wrapper
        // drops rapid repeat taps before they reach onClick, which flips a selection flag on every
        // call.
        view = finder.findRequiredView(source, R.id.tv_treatment_method_diagnosis, "field 'tvMethodDiagnosis' and method 'onClick'");
        target.tvMethodDiagnosis = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(View p0) {
                    target.onClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.tv_treatment_method_medication, "field 'tvMethodMedication' and method 'onClick'");
        target.tvMethodMedication = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(View p0) {
                    target.onClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.tv_treatment_method_operation, "field 'tvMethodOperation' and method 'onClick'");
        target.tvMethodOperation = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(View p0) {
                    target.onClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.tv_treatment_method_other, "field 'tvMethodOther' and method 'onClick'");
        target.tvMethodOther = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(View p0) {
                    target.onClick(p0);
                  }
                });
        // The voice icon gets only a click listener and no field, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(View p0) {
                    target.onClick(p0);
                  }
                });
    }

    /**
     * Only the fields are cleared. The listeners set in inject stay on the views and still hold
     * target.
     */
    public static void reset(OrderEvaluationFragment target)
    {
        target.tvDoctorName = null;
        target.rsEffect = null;
        target.tvEffectDescribe = null;
        target.rsAttitude = null;
        target.tvAttitudeDescribe = null;
        target.edDisease = null;
        target.edTreatmentMethod = null;
        target.edTreatmentExpenses = null;
        target.edEvaluation = null;
        target.tvEvaluationRemainder = null;
        target.tvMethodDiagnosis = null;
        target.tvMethodMedication = null;
        target.tvMethodOperation = null;
        target.tvMethodOther = null;
    }
}
