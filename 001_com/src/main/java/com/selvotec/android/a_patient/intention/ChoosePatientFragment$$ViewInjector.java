/*
 * Binds the fragment's patient grid to gvPatient, throwing if the layout lacks it; reset clears
 * the field again.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ChoosePatientFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChoosePatientFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xgv_patient, "field 'gvPatient'");
        target.gvPatient = (GridView) view;
    }

    public static void reset(ChoosePatientFragment target) {
        target.gvPatient = null;
    }
}
