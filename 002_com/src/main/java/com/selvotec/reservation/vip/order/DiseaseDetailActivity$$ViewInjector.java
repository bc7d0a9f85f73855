/*
 * Binds DiseaseDetailActivity's views. inject looks up the progress layout into llProgress and
 * sends debounced clicks on the back icon to target.onClick. reset clears only llProgress and
 * leaves the click listener on the view.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

public class DiseaseDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.order.DiseaseDetailActivity target, final Object source) {
        // The quoted text names the binding in ButterKnife's error if the id is absent from
        // source.
        View findRequiredView = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
        target.llProgress = (LinearLayout) findRequiredView;
        View findRequiredView2 = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(com.selvotec.reservation.vip.order.DiseaseDetailActivity target) {
        target.llProgress = null;
    }
}
