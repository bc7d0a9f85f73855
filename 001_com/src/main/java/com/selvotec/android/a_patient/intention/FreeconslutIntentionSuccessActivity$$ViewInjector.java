/*
 * Binds the title text and both title buttons into the activity's fields and sends taps on either
 * button to onBackClick, which tells them apart by view id; reset nulls the three fields.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FreeconslutIntentionSuccessActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FreeconslutIntentionSuccessActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        // Both buttons get debounced listeners, so rapid repeated taps on share or back are
        // suppressed before reaching onBackClick.
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btn_title_right' and method 'onBackClick'");
        target.btn_title_right = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btn_title_left' and method 'onBackClick'");
        target.btn_title_left = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackClick(p0);
                    }
                });
    }

    /**
     * Only the fields are cleared; the listeners set in inject stay on the views.
     */
    public static void reset(FreeconslutIntentionSuccessActivity target) {
        target.tv_title = null;
        target.btn_title_right = null;
        target.btn_title_left = null;
    }
}
