/*
 * Wires the entry screen's back and top-right buttons to EntryFragment's handlers, looking each
 * view up in the given source and failing with the quoted description if it is absent.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class EntryFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EntryFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBack(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_right, "method 'onBtnRightClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnRightClick();
            }
        });
    }

    /**
     * Nothing is cleared here because inject stores no view fields, only click listeners.
     */
    public static void reset(EntryFragment target) {
    }
}
