/*
 * Binds FillBuyMedicineOrderActivity's three title bar views into its fields and routes left
 * button clicks to its onClick, throwing a descriptive error when a required view is missing;
 * reset nulls those fields.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FillBuyMedicineOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FillBuyMedicineOrderActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
        target.btnTitleLeft = (TextView) view;
        // The debouncing listener ignores a click arriving right after one just handled, so a
        // quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // The right button is only stored, with no listener.
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
        target.btnTitleRight = (TextView) view;
    }

    public static void reset(FillBuyMedicineOrderActivity target) {
        target.btnTitleLeft = null;
        target.tvTitle = null;
        target.btnTitleRight = null;
    }
}
