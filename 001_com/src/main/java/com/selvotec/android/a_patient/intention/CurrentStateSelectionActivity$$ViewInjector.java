/*
 * Wires the title bar's left button to onBackClick on the target activity. The activity has no
 * injected view fields, so reset has nothing to clear.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CurrentStateSelectionActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CurrentStateSelectionActivity target, Object source) {
        View view;
        // Fails if the layout has no btn_title_left.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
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

    public static void reset(CurrentStateSelectionActivity target) {
    }
}
