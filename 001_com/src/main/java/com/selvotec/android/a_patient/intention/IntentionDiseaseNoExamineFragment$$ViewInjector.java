/*
 * Binds the views of IntentionDiseaseNoExamineFragment from a layout source and connects the two
 * title buttons to its click handlers, while reset clears the same fields again. inject looks up
 * each id through the ButterKnife Finder, casts the view to the type of the target field and
 * stores it on the target. Both title buttons get debounced listeners that call onBackClick and
 * onRightClick. reset nulls every field that inject sets but leaves the click listeners on the
 * views.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class IntentionDiseaseNoExamineFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final IntentionDiseaseNoExamineFragment target, Object source) {
        View view;
        // The third argument describes the binding, and findRequiredView reports it when the id is
        // not found in the source.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mTitleLeft' and method 'onBackClick'");
        target.mTitleLeft = (TextView) view;
        // A debouncing listener ignores a click that comes right after one it has already handled,
        // so a double tap calls onBackClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight' and method 'onRightClick'");
        target.mTitleRight = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onRightClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_third_step_title, "field 'tvThirdStepTitle'");
        target.tvThirdStepTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.sv_intention_disease_treatment, "field 'sv_intention_disease_treatment'");
        target.sv_intention_disease_treatment = (ScrollView) view;
        // The ids and field names differ here, for example et_disease_data feeds
        // diseaseDescription, so the description string names the field and not the id.
        view = finder.findRequiredView(source, R.id.et_disease_data, "field 'diseaseDescription'");
        target.diseaseDescription = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_disease_treatment_data, "field 'medicineDescription'");
        target.medicineDescription = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_disease_name, "field 'diseaseName'");
        target.diseaseName = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_et_disease_describe_title, "field 'diseaseDescribeTitle'");
        target.diseaseDescribeTitle = (TextView) view;
    }

    /**
     * Drops the view references only. The listeners that inject attached stay on the views.
     */
    public static void reset(IntentionDiseaseNoExamineFragment target) {
        target.tv_title = null;
        target.mTitleLeft = null;
        target.mTitleRight = null;
        target.tvThirdStepTitle = null;
        target.sv_intention_disease_treatment = null;
        target.diseaseDescription = null;
        target.medicineDescription = null;
        target.diseaseName = null;
        target.diseaseDescribeTitle = null;
    }
}
