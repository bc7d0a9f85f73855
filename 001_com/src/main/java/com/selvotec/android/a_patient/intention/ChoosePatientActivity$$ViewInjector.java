/*
 * Binds the choose-patient screen's back arrow, title and next button to ChoosePatientActivity
 * fields and routes both buttons' clicks to its onClick; reset clears the fields again.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ChoosePatientActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChoosePatientActivity target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, and the quoted text names the field and
        // method for that error.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) view;
        // DebouncingOnClickListener drops a repeat click that comes right after the first, so one
        // quick double tap on back or next acts only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls the bound views so the activity no longer holds them after its views are released.
     */
    public static void reset(ChoosePatientActivity target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvNext = null;
    }
}
