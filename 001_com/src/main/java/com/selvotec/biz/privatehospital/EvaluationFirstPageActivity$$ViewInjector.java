/*
 * Binds the title view and the right title button of EvaluationFirstPageActivity, and sends clicks
 * on the left title button to its onClick.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class EvaluationFirstPageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EvaluationFirstPageActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnRight'");
        target.mBtnRight = (TextView) view;
        // The left button is looked up only to attach the click listener; no field keeps it.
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
     * Nulls only mTitle and mBtnRight, because those are the only fields inject sets; the left
     * button has no field.
     */
    public static void reset(EvaluationFirstPageActivity target) {
        target.mTitle = null;
        target.mBtnRight = null;
    }
}
