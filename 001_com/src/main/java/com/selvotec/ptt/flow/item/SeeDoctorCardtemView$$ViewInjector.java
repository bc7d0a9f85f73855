/*
 * Binds SeeDoctorCardtemView's three TextView fields to views found by id in a source, and clears
 * them again on reset. inject must run before the item view's initData touches those fields.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SeeDoctorCardtemView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.SeeDoctorCardtemView target, Object source) {
        View view;
        // findRequiredView is given the field's description so that a missing id can be reported
        // by field name. Each result is cast to the field's declared type.
        view = finder.findRequiredView(source, R.id.diagnose_name, "field 'diagnoseName'");
        target.diagnoseName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ask_patient_name, "field 'askPatientName'");
        target.askPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.flow_doctor_see_title, "field 'mTitle'");
        target.mTitle = (TextView) view;
    }

    public static void reset(com.selvotec.ptt.flow.item.SeeDoctorCardtemView target) {
        target.diagnoseName = null;
        target.askPatientName = null;
        target.mTitle = null;
    }
}
