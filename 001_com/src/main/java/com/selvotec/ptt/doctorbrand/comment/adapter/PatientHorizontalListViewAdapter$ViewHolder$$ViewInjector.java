/*
 * Binds the four views of one patient item (container layout, name text, add icon, relation text)
 * into a PatientHorizontalListViewAdapter.ViewHolder by resource id, and clears them again in
 * reset. inject must run before the holder's fields are read; the adapter's ViewHolder constructor
 * triggers it through ButterKnife.inject.
 */
package com.selvotec.ptt.doctorbrand.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientHorizontalListViewAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so ButterKnife fails at once if the inflated item lacks
     * that id. The quoted field name goes into that failure message. Each result is cast to the
     * type the holder field declares.
     */
    public static void inject(ButterKnife.Finder finder, final PatientHorizontalListViewAdapter.ViewHolder target, Object source) {
        View view1;

        view1 = finder.findRequiredView(source, R.id.ptt_comment_item_rl_patient, "field 'layout'");
        target.layout = (RelativeLayout) view1;
        View view2;

        view2 = finder.findRequiredView(source, R.id.ptt_comment_item_tv_patient_name, "field 'patientName'");
        target.patientName = (TextView) view2;
        View view3;

        view3 = finder.findRequiredView(source, R.id.ptt_comment_item_iv_add_patient_icon, "field 'addPatientIcon'");
        target.addPatientIcon = (ImageView) view3;
        View view4;

        view4 = finder.findRequiredView(source, R.id.ptt_comment_item_tv_patient_relation, "field 'patientRelation'");
        target.patientRelation = (TextView) view4;
    }

    /**
     * Sets every bound field back to null, releasing the holder's references to the item's views.
     */
    public static void reset(PatientHorizontalListViewAdapter.ViewHolder target) {
        target.layout = null;
        target.patientName = null;
        target.addPatientIcon = null;
        target.patientRelation = null;
    }
}
