/*
 * Binds a ConsultingDoctorListItem's question, answer and time TextViews through a ButterKnife
 * Finder, and can set those fields back to null.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Fields for class ConsultingDoctorListItem
 */
public class ConsultingDoctorListItem$$ViewInjector {

    /**
     * Each lookup is required: findRequiredView fails with the given field description if the id
     * is missing from the source. The result is then cast to TextView.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.drconsult.ConsultingDoctorListItem target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_question, "field 'question'");
        target.question = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.tv_answer, "field 'answer'");
        target.answer = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'time'");
        target.time = (TextView) view;
    }

    /**
     * Sets the same three fields to null, so the item no longer holds on to the views.
     */
    public static void reset(com.selvotec.ptt.consulting.drconsult.ConsultingDoctorListItem target) {
        target.question = null;
        target.answer = null;
        target.time = null;
    }
}
