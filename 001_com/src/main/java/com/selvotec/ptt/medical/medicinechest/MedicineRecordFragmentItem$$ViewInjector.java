/*
 * Looks up the record text view and the time text view of one medicine record row and stores them
 * in the row binder; reset drops both references. Each lookup is required, so a row layout lacking
 * either id fails at inject time.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MedicineRecordFragmentItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.medicinechest.MedicineRecordFragmentItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.medicinedetail_tv_medicinerecorditem, "field 'myMedicinerecord'");
        target.myMedicinerecord = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.medicinedetail_tv_medicinerecordtime, "field 'myMedicinerecordTime'");
        target.myMedicinerecordTime = (android.widget.TextView) view;
    }

    public static void reset(com.selvotec.ptt.medical.medicinechest.MedicineRecordFragmentItem target) {
        target.myMedicinerecord = null;
        target.myMedicinerecordTime = null;

    }
}
