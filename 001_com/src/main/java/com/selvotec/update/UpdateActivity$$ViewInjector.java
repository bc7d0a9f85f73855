/*
 * Binds the update screen's views to UpdateActivity fields by resource id and wires its two action
 * buttons to that activity's methods. reset nulls the same five fields that inject fills.
 */
package com.selvotec.update;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UpdateActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.update.UpdateActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source. The quoted text only names the
        // field and method in that error message.
        view = finder.findRequiredView(source, R.id.tv_status_str, "field 'tvStatus'");
        target.tvStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'update'");
        target.tvUpdate = (TextView) view;
        // The debouncing listener drops a rapid repeat tap before it reaches update().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.update();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_later, "field 'tvLater' and method 'onLaterClick'");
        target.tvLater = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLaterClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_status_init, "field 'llStatusInit'");
        target.llStatusInit = (LinearLayout) view;
    }

    /**
     * Drops the references to every view inject assigned. The two click listeners stay attached to
     * their views.
     */
    public static void reset(com.selvotec.update.UpdateActivity target) {
        target.tvStatus = null;
        target.tvTip = null;
        target.tvUpdate = null;
        target.tvLater = null;
        target.llStatusInit = null;
    }
}
