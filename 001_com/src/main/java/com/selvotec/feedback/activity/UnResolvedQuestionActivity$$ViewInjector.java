/*
 * Binds the four views of UnResolvedQuestionActivity by id: inject finds each required view in
 * source and casts it into the matching field on target, and reset sets those fields back to null.
 */
package com.selvotec.feedback.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class UnResolvedQuestionActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.feedback.activity.UnResolvedQuestionActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dc_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.dc_tv_content, "field 'mTvContent'");
        target.mTvContent = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.dc_et_input, "field 'mEtInput'");
        target.mEtInput = (com.selvotec.libs.widgets.VoiceEditText) view;
        view = finder.findRequiredView(source, R.id.dc_tv_submit, "field 'mTvSubmit'");
        target.mTvSubmit = (android.widget.TextView) view;
    }

    /**
     * Nulls exactly the four fields that inject sets, so the target keeps no view references once
     * its views are released.
     */
    public static void reset(com.selvotec.feedback.activity.UnResolvedQuestionActivity target) {
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mEtInput = null;
        target.mTvSubmit = null;
    }
}
