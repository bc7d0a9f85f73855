/*
 * Binds the title view and the right title button of EvaluationSecondPageActivity, and routes
 * clicks on the left title button to its onClick.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class EvaluationSecondPageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EvaluationSecondPageActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnRight'");
        target.mBtnRight = (TextView) view;
        // The left button is looked up only to receive the debounced click listener; no field
        // stores it.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears only the two fields that inject assigned; the left button was never stored.
     */
    public static void reset(EvaluationSecondPageActivity target) {
        target.mTitle = null;
        target.mBtnRight = null;
    }
}
