/*
 * Connects a DoctorInfoCorrectActivity to the action-bar views in its layout. inject finds the
 * title and right-hand views, stores them in the target's fields, and sends clicks on the right
 * and left action-bar views to target.onClick through debouncing listeners. reset clears only the
 * two stored fields; the listeners stay on the views.
 */
package com.selvotec.prehospital.doctorhome;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorInfoCorrectActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.doctorhome.DoctorInfoCorrectActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        // The right-hand view is both stored and given a listener, so it fills tv_right and also
        // triggers onClick.
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The left view is never stored in a field; it only gets a listener, so reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(com.selvotec.prehospital.doctorhome.DoctorInfoCorrectActivity target) {
        target.tv_title = null;
        target.tv_right = null;
    }
}
