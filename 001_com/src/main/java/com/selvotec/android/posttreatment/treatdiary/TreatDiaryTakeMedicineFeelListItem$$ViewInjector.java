/*
 * Looks up the single required TextView of a medicine-feel row by id in the source and stores it
 * in takeMedicineFeel; a missing id fails during inject, and reset sets the field back to null.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TreatDiaryTakeMedicineFeelListItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.treatdiary.TreatDiaryTakeMedicineFeelListItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_take_medicine_feel, "field 'takeMedicineFeel'");
        target.takeMedicineFeel = (android.widget.TextView) view;
    }

    public static void reset(com.selvotec.android.posttreatment.treatdiary.TreatDiaryTakeMedicineFeelListItem target) {
        target.takeMedicineFeel = null;
    }
}
