/*
 * Binds the patient detail activity's views for ButterKnife. inject looks up five required views
 * by id and stores each in its field. For the cancel and commit text views, it also installs
 * debouncing click listeners that forward to the activity's onClick. reset nulls the same five
 * fields.
 */
package com.selvotec.ptt.patientmanagement;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientInfoDetailActivity$$ViewInjector {
    public static void inject( final ButterKnife.Finder finder,  final PatientInfoDetailActivity target,  Object source) {
        View view;
        // findRequiredView fails if the id is missing from the source. The description string
        // names the field and method in that failure.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mActionBarLeft' and method 'onClick'");
        target.mActionBarLeft = (TextView) view;
        // The debouncing listener filters rapid repeated taps before calling the activity.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick( android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'mActionBarRight' and method 'onClick'");
        target.mActionBarRight = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick( android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // The title, notation and focus button are bound without listeners.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mActionBarTitle'");
        target.mActionBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_notation, "field 'mNotation'");
        target.mNotation = (TextView) view;
        view = finder.findRequiredView(source, R.id.bt_control_focus, "field 'mBtnForcus'");
        target.mBtnForcus = (Button) view;
    }

    /**
     * Clears only the fields. The click listeners stay on the views.
     */
    public static void reset( PatientInfoDetailActivity target) {
        target.mActionBarLeft = null;
        target.mActionBarRight = null;
        target.mActionBarTitle = null;
        target.mNotation = null;
        target.mBtnForcus = null;
    }
}
