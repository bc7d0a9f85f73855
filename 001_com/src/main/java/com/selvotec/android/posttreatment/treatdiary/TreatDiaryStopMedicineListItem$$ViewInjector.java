/*
 * Binds the six TextView fields of a stop-medicine row to views found by id in a given source, and
 * clears them again. inject has to run before bindData touches those fields, and after reset they
 * stay null until the next inject.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TreatDiaryStopMedicineListItem$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a layout lacking one of the six ids fails here
     * with the quoted field name rather than later as a null field; each result is cast to
     * TextView.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.treatdiary.TreatDiaryStopMedicineListItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_stop_medicine, "field 'stopMedicine'");
        target.stopMedicine = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_stop_medicine_name, "field 'medicineName'");
        target.medicineName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_stop_medicine_factory, "field 'medicineFactory'");
        target.medicineFactory = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_stop_medicine_specification, "field 'medicineSpecification'");
        target.medicineSpecification = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_stop_medicine_reason, "field 'reason'");
        target.reason = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_stop_medicine_line, "field 'bottomLine'");
        target.bottomLine = (android.widget.TextView) view;
    }

    /**
     * Nulls every field that inject set, so the row no longer holds the views.
     */
    public static void reset(com.selvotec.android.posttreatment.treatdiary.TreatDiaryStopMedicineListItem target) {
        target.stopMedicine = null;
        target.medicineName = null;
        target.medicineFactory = null;
        target.medicineSpecification = null;
        target.reason = null;
        target.bottomLine = null;
    }
}
