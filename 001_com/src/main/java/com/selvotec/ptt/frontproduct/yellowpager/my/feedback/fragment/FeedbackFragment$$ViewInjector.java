/*
 * Binds the five views of the feedback screen to the matching fields of a FeedbackFragment, and
 * clears those fields again. inject looks each view up by resource id and casts it to the field's
 * type; reset sets every field it filled back to null, so the two are meant to be called as a
 * pair.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

@SuppressWarnings("unchecked")
public class FeedbackFragment$$ViewInjector {
    /**
     * Each lookup uses ButterKnife's findRequiredView, which fails with the quoted field
     * description when the id is absent from source, so all five views must exist in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.my.feedback.fragment.FeedbackFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_supply_data, "field 'feedbackContent'");
        target.feedbackContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_feedback_phone, "field 'feedbackPhone'");
        target.feedbackPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.submit_feedback_msg, "field 'feedbackSubmit'");
        target.feedbackSubmit = (Button) view;
        view = finder.findRequiredView(source, R.id.input_by_voice_icon, "field 'iFlyTekIcon'");
        target.iFlyTekIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_advice_tip, "field 'mAdviceTip'");
        target.mAdviceTip = (TextView) view;
    }

    public static void reset(com.selvotec.ptt.frontproduct.yellowpager.my.feedback.fragment.FeedbackFragment target) {
        target.feedbackContent = null;
        target.feedbackPhone = null;
        target.feedbackSubmit = null;
        target.iFlyTekIcon = null;
        target.mAdviceTip = null;
    }
}
