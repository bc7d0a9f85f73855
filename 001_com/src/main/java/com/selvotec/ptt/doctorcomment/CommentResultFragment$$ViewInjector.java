/*
 * Binds CommentResultFragment's nine result views from a source view. inject looks up each
 * required id and stores the cast view in the matching field. reset sets every one of those fields
 * back to null; the fragment triggers it through ButterKnife.reset in onDestroyView. The order of
 * lookups has no effect beyond which missing id is reported first.
 */
package com.selvotec.ptt.doctorcomment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

@SuppressWarnings("ALL")
public class CommentResultFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, CommentResultFragment target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking any of these ids fails at injection with
        // the field name in the message.
        view = finder.findRequiredView(source, R.id.tv_effect, "field 'tvEffect'");
        target.tvEffect = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_attitude, "field 'tvAttitude'");
        target.tvAttitude = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_disease, "field 'tvDisease'");
        target.tvDisease = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_treatment_method, "field 'tvTreatmentMethod'");
        target.tvTreatmentMethod = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_treatment_price, "field 'tvTreatmentPrice'");
        target.tvTreatmentPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_treatment_experience, "field 'tvTreatmentExperience'");
        target.tvTreatmentExperience = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_treatment_experience_string, "field 'tvTreatmentExperienceString'");
        target.tvTreatmentExperienceString = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_treatment_experience, "field 'llTreatmentExperience'");
        target.llTreatmentExperience = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_audit_content, "field 'tvAuditContent'");
        target.tvAuditContent = (TextView) view;
    }

    /**
     * Clears all nine references so the fragment holds no views after its view is destroyed.
     */
    public static void reset(CommentResultFragment target) {
        target.tvEffect = null;
        target.tvAttitude = null;
        target.tvDisease = null;
        target.tvTreatmentMethod = null;
        target.tvTreatmentPrice = null;
        target.tvTreatmentExperience = null;
        target.tvTreatmentExperienceString = null;
        target.llTreatmentExperience = null;
        target.tvAuditContent = null;
    }
}
