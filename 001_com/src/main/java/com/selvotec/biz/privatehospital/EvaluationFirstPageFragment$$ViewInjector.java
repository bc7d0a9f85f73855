/*
 * Binds EvaluationFirstPageFragment's view fields and click handlers to views found by id in a
 * source object, and clears them again. inject looks up each required view through ButterKnife's
 * Finder, casts it to the field's declared type and assigns it. It then attaches debouncing click
 * listeners to the voice icon and the next button, and both listeners forward to the fragment's
 * onClick. reset nulls the same eleven fields that inject assigned.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.privatehospital.widget.MyLinearLayout;

public class EvaluationFirstPageFragment$$ViewInjector {
    /**
     * findRequiredView fails with the given description when the id is absent from source. Every
     * field below must therefore exist in the inflated layout, with a view of the cast type.
     */
    public static void inject(ButterKnife.Finder finder, final EvaluationFirstPageFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.first_eva_scroll, "field 'mScrollView'");
        target.mScrollView = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = (TextView) view;
        view = finder.findRequiredView(source, R.id.effect_rating_star, "field 'rsEffect'");
        target.rsEffect = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_effect_describe, "field 'tvEffectDescribe'");
        target.tvEffectDescribe = (TextView) view;
        view = finder.findRequiredView(source, R.id.edit_disease, "field 'edDisease'");
        target.edDisease = (EditText) view;
        view = finder.findRequiredView(source, R.id.treatment_method_tagFlow, "field 'treatmentMethodTagFlow'");
        target.treatmentMethodTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.edit_treatment_method, "field 'edTreatmentMethod'");
        target.edTreatmentMethod = (EditText) view;
        view = finder.findRequiredView(source, R.id.physiclal_status_tagFlow, "field 'statusTagFlow'");
        target.statusTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.lay_edit_evaluation, "field 'layEdEvaluation'");
        target.layEdEvaluation = (MyLinearLayout) view;
        view = finder.findRequiredView(source, R.id.edit_evaluation, "field 'edEvaluation'");
        target.edEvaluation = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_evaluation_remainder, "field 'tvEvaluationRemainder'");
        target.tvEvaluationRemainder = (TextView) view;
        // This view is only given a listener and kept in no field, so reset has nothing of it to
        // clear.
        view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // re-enables it. A rapid double tap therefore reaches target.onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Only the field references are nulled. The click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(EvaluationFirstPageFragment target) {
        target.mScrollView = null;
        target.tv_tip = null;
        target.rsEffect = null;
        target.tvEffectDescribe = null;
        target.edDisease = null;
        target.treatmentMethodTagFlow = null;
        target.edTreatmentMethod = null;
        target.statusTagFlow = null;
        target.layEdEvaluation = null;
        target.edEvaluation = null;
        target.tvEvaluationRemainder = null;
    }
}
