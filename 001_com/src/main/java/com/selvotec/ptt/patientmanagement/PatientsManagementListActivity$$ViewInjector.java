/*
 * Binds the patient list screen's views for ButterKnife. Four views are stored in fields. The left
 * action bar image and the add button get debouncing listeners that call the activity's onClick.
 * The add button is looked up only for its listener, so reset clears just the four stored fields.
 */
package com.selvotec.ptt.patientmanagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientsManagementListActivity$$ViewInjector {
    public static void inject( final ButterKnife.Finder finder,  final PatientsManagementListActivity target,  Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_left, "field 'actionBarLeft' and method 'onClick'");
        target.actionBarLeft = (ImageView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick( android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // The right action and the title are bound without listeners.
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'actionBarRight'");
        target.actionBarRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
        target.actionBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_add_new, "field 'mLlAddNew'");
        target.mLlAddNew = (LinearLayout) view;
        // Nothing is stored for this view, but the lookup still fails if the id is absent.
        view = finder.findRequiredView(source, R.id.btn_add_new_patient, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick( android.view.View p0) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset( PatientsManagementListActivity target) {
        target.actionBarLeft = null;
        target.actionBarRight = null;
        target.actionBarTitle = null;
        target.mLlAddNew = null;
    }
}
