/*
 * Binds the seven views of a temporary-prescription diary row to the public fields of
 * TreatDiaryTmpPrescriptionListItem, and later releases them. inject looks each view up by
 * resource id through the ButterKnife finder and casts it to the field's declared type. The quoted
 * string names the field in the error reported when a required view is missing. reset nulls the
 * same seven fields, so the row item stops holding its views.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TreatDiaryTmpPrescriptionListItem$$ViewInjector {
    /**
     * Runs when the row calls ButterKnife.inject from init; each id must resolve to a view whose
     * class fits the cast, a TextView or the LinearLayout for the image strip.
     */
    public static void inject(ButterKnife.Finder finder, final TreatDiaryTmpPrescriptionListItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tmp_prescription, "field 'tmpPrescription'");
        target.tmpPrescription = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tmp_prescription_hospital_faculty_title, "field 'hospitalTitle'");
        target.hospitalTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tmp_prescription_doctor_name_title, "field 'doctorNameTitle'");
        target.doctorNameTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tmp_prescription_doctor_name, "field 'doctorName'");
        target.doctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tmp_prescription_hospital_faculty, "field 'hospitalFaculty'");
        target.hospitalFaculty = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_tmp_prescription_images, "field 'imagesLayout'");
        target.imagesLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_tmp_prescription_line, "field 'bottomLine'");
        target.bottomLine = (TextView) view;
    }

    /**
     * Clears exactly the fields set by inject; a row must be injected again before its fields are
     * used after this.
     */
    public static void reset(TreatDiaryTmpPrescriptionListItem target) {
        target.tmpPrescription = null;
        target.hospitalTitle = null;
        target.doctorNameTitle = null;
        target.doctorName = null;
        target.hospitalFaculty = null;
        target.imagesLayout = null;
        target.bottomLine = null;
    }
}
