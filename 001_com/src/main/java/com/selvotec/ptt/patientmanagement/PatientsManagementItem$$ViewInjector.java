/*
 * Binds a list row's patient name and sex text views by id for ButterKnife, failing if either is
 * missing. reset sets both fields back to null.
 */
package com.selvotec.ptt.patientmanagement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientsManagementItem$$ViewInjector {
    public static void inject( final ButterKnife.Finder finder,  final PatientsManagementItem target,  Object source) {
        View view;
        // Both lookups search the row view passed in as source.
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvPatientName'");
        target.mTvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'mTvPatientSex'");
        target.mTvPatientSex = (TextView) view;
    }

    public static void reset( PatientsManagementItem target) {
        target.mTvPatientName = null;
        target.mTvPatientSex = null;
    }
}
