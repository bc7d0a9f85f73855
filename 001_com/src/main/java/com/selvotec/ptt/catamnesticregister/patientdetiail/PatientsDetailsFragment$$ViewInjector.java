/*
 * Binds the six annotated view fields of PatientsDetailsFragment to views found in a source by
 * resource id, and clears them again. inject must run before the fragment uses any of these
 * fields, and reset sets all six back to null so the fragment no longer holds the views.
 */
package com.selvotec.ptt.catamnesticregister.patientdetiail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;

public class PatientsDetailsFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, ButterKnife's required binding, which fails rather than
     * returning null when the id is absent; the quoted text names the field in that error. Each
     * result is cast to the field's declared type.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.catamnesticregister.patientdetiail.PatientsDetailsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_sign_message_details_container, "field 'll_sign_message_details_container'");
        target.ll_sign_message_details_container = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.ptt_patients_name, "field 'ptt_patients_name'");
        target.ptt_patients_name = (TextView) view;

        view = finder.findRequiredView(source, R.id.ptt_patients_time_and_address, "field 'ptt_patients_time_and_address'");
        target.ptt_patients_time_and_address = (TextView) view;

        view = finder.findRequiredView(source, R.id.ll_inspect_datum_layout, "field 'll_inspect_datum_layout'");
        target.ll_inspect_datum_layout = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.gridview_inspect_datum, "field 'gridview_inspect_datum'");
        target.gridview_inspect_datum = (XGridView) view;

        view = finder.findRequiredView(source, R.id.ptt_patient_scrollview, "field 'ptt_patient_scrollview'");
        target.ptt_patient_scrollview = (ScrollView) view;
    }

    /**
     * After this, the fields must be injected again before any refresh method of the fragment
     * touches them.
     */
    public static void reset(com.selvotec.ptt.catamnesticregister.patientdetiail.PatientsDetailsFragment target) {
        target.ll_sign_message_details_container = null;
        target.ptt_patients_name = null;
        target.ptt_patients_time_and_address = null;
        target.ll_inspect_datum_layout = null;
        target.gridview_inspect_datum = null;
        target.ptt_patient_scrollview = null;
    }
}
