/*
 * Binds the five views of a temporary-medicine row by id from the source: four TextViews and the
 * LinearLayout that holds the thumbnails. reset clears them again.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TreatDiaryTmpMedicineListItem$$ViewInjector {
    /**
     * Every lookup is required, so a layout lacking one of these ids fails here and names the
     * field; ll_images is cast to LinearLayout and the rest to TextView.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.treatdiary.TreatDiaryTmpMedicineListItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tmp_medicine, "field 'tmpMedicine'");
        target.tmpMedicine = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_description_title, "field 'descriptionTitle'");
        target.descriptionTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
        target.description = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.ll_images, "field 'linearLayoutImages'");
        target.linearLayoutImages = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_tmp_medicine_line, "field 'bottomLine'");
        target.bottomLine = (android.widget.TextView) view;
    }

    /**
     * After reset the fields stay null until inject runs again.
     */
    public static void reset(com.selvotec.android.posttreatment.treatdiary.TreatDiaryTmpMedicineListItem target) {
        target.tmpMedicine = null;
        target.descriptionTitle = null;
        target.description = null;
        target.linearLayoutImages = null;
        target.bottomLine = null;
    }
}
