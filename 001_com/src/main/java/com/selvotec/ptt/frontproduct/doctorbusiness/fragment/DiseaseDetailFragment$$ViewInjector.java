/*
 * Binds the seven view fields of DiseaseDetailFragment to views in a given source and clears them
 * again. inject finds each view by its resource id through the ButterKnife Finder, casts it to the
 * declared type (including LineCountTextView and XGridView) and stores it on the target; reset
 * sets the same fields back to null.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.LineCountTextView;

public class DiseaseDetailFragment$$ViewInjector {

    /**
     * findRequiredView throws when an id is missing from the layout, and the description string
     * names the field in that error; each cast must match the widget type in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final DiseaseDetailFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.patient_name, "field 'patientName'");
        target.patientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.disease_name, "field 'diseaseName'");
        target.diseaseName = (TextView) view;
        view = finder.findRequiredView(source, R.id.normal_disease_detail, "field 'normalDiseaseDetail'");
        target.normalDiseaseDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.expand_disease_detail, "field 'expandDiseaseDetail'");
        target.expandDiseaseDetail = (LineCountTextView) view;
        view = finder.findRequiredView(source, R.id.disease_photo, "field 'diseasePhoto'");
        target.diseasePhoto = (XGridView) view;
        view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
        target.arrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.disease_attachment, "field 'diseaseAttachment'");
        target.diseaseAttachment = (LinearLayout) view;

    }

    /**
     * Nulls every field that inject sets, so the fragment drops its view references once the view
     * is torn down.
     */
    public static void reset(DiseaseDetailFragment target) {
        target.patientName = null;
        target.diseaseName = null;
        target.normalDiseaseDetail = null;
        target.expandDiseaseDetail = null;
        target.diseasePhoto = null;
        target.arrow = null;
        target.diseaseAttachment = null;
    }
}
