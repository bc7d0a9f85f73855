/*
 * Binds six views from the fragment's layout into its fields and wires two of them, the consult
 * and share buttons, to backIndexClick. reset nulls the same fields so the fragment holds no views
 * once its view is gone. inject must run before any of those fields are read.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommitSuuessIntentionFragment$$ViewInjector {
    /**
     * Each findRequiredView fails with the quoted field and method description if the id is
     * absent, so every id listed here must exist in the layout passed as source.
     */
    public static void inject(ButterKnife.Finder finder, final CommitSuuessIntentionFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pre_goknowlege, "field 'goknowlege'");
        target.goknowlege = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pre_goknowlege_pre, "field 'goknowlege_pre'");
        target.goknowlege_pre = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_goknowlege_disease, "field 'goknowlege_disease'");
        target.goknowlege_disease = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_goknowlege_after, "field 'goknowlege_after'");
        target.goknowlege_after = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_start_tozixun, "field 'pre_start_tozixun' and method 'backIndexClick'");
        target.pre_start_tozixun = (TextView) view;
        // The debounced listener suppresses rapid repeated taps before they reach backIndexClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.backIndexClick(p0);
                    }
                });
        // The share button goes to the same handler, and backIndexClick tells the two buttons
        // apart by view id.
        view = finder.findRequiredView(source, R.id.pre_btn_shared, "field 'preBtnShared' and method 'backIndexClick'");
        target.preBtnShared = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.backIndexClick(p0);
                    }
                });
    }

    /**
     * Clears only the fields that inject filled; the click listeners set on the views are not
     * detached here.
     */
    public static void reset(CommitSuuessIntentionFragment target) {
        target.goknowlege = null;
        target.goknowlege_pre = null;
        target.goknowlege_disease = null;
        target.goknowlege_after = null;
        target.pre_start_tozixun = null;
        target.preBtnShared = null;
    }
}
