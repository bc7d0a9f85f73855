/*
 * Binds the pay-success screen's one view: inject finds btn_goback as a required view and casts it
 * to TextView, and reset sets it back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class UnifiedPaySuccessActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UnifiedPaySuccessActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_goback, "field 'btn_goback'");
        target.btn_goback = (TextView) view;
    }

    public static void reset(UnifiedPaySuccessActivity target) {
        target.btn_goback = null;
    }
}
