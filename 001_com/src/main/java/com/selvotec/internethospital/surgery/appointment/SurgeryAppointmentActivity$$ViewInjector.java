/*
 * Binds the activity's three title-bar TextViews from a view source into its package-visible
 * fields and wires the back view's click, while reset clears those fields again.
 */
package com.selvotec.internethospital.surgery.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SurgeryAppointmentActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SurgeryAppointmentActivity target, Object source) {
        View view;
        // The description string names the field and method for the failure message raised when
        // the view is absent from the source.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The debouncing listener drops repeat clicks that arrive in quick
                        // succession, so one tap runs onClick once.
                        target.onClick();
                    }
                });
        target.titleContent = (TextView) finder.findRequiredView(source, R.id.title_content, "field 'titleContent'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
        target.titleRight = (TextView) view;
    }

    public static void reset(SurgeryAppointmentActivity target) {
        target.titleBack = null;
        target.titleContent = null;
        target.titleRight = null;
    }
}
