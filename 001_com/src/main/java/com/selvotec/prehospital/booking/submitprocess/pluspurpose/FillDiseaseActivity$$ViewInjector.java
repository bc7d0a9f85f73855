/*
 * Binds the eight views that FillDiseaseActivity works with, looking each one up by resource id
 * and storing it in the activity's package-private field of the matching type. inject fills the
 * fields and reset clears them again.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class FillDiseaseActivity$$ViewInjector {
    /**
     * Each lookup is required: the description string names the field in the error raised when the
     * id is not found in the source. The cast then fixes the widget type that the layout must use
     * for that id. The source is the object searched, which is the activity itself when
     * ButterKnife.inject(this) is called.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.booking.submitprocess.pluspurpose.FillDiseaseActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etp_disease, "field 'etpDisease'");
        target.etpDisease = (EditTextPlus) view;
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
        target.btnSave = (Button) view;
        view = finder.findRequiredView(source, R.id.ll_crate_disease_root, "field 'llCrateDiseaseRoot'");
        target.llCrateDiseaseRoot = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'");
        target.tvSubTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.disease_container, "field 'diseaseContainer'");
        target.diseaseContainer = (CloseableByLineLayout) view;
        view = finder.findRequiredView(source, R.id.add_new_disease, "field 'addNewDisease'");
        target.addNewDisease = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
        target.btnNext = (Button) view;
        view = finder.findRequiredView(source, R.id.scroll_choice_disease_root, "field 'llChoiceDiseaseRoot'");
        target.llChoiceDiseaseRoot = (ScrollView) view;
    }

    /**
     * Sets all eight fields set by inject back to null, so the target no longer holds its views.
     */
    public static void reset(com.selvotec.prehospital.booking.submitprocess.pluspurpose.FillDiseaseActivity target) {
        target.etpDisease = null;
        target.btnSave = null;
        target.llCrateDiseaseRoot = null;
        target.tvSubTitle = null;
        target.diseaseContainer = null;
        target.addNewDisease = null;
        target.btnNext = null;
        target.llChoiceDiseaseRoot = null;
    }
}
