/*
 * Binds HistoryDiseaseActivity's title text, right title button and confirm view. Debounced clicks
 * on the confirm view and the left title button go to target.onClick. reset nulls the three fields
 * and leaves the listeners in place.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

public class HistoryDiseaseActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HistoryDiseaseActivity target, Object source) {
        View findRequiredView = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = (TextView) findRequiredView;
        View findRequiredView2 = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight'");
        target.mTitleRight = (TextView) findRequiredView2;
        // tv_confirm is both a field and a click source, taken from one lookup.
        View findRequiredView3 = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = (TextView) findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_title_left is bound for clicks only; no field keeps it.
        View findRequiredView4 = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(HistoryDiseaseActivity target) {
        target.mTitle = null;
        target.mTitleRight = null;
        target.tvConfirm = null;
    }
}
