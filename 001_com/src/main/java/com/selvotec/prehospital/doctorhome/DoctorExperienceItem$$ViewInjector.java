/*
 * Binds each view field of a DoctorExperienceItem to the view with the matching id under source,
 * and clears those fields again. inject must run before the item reads any of the eight fields;
 * reset sets all eight back to null.
 */
package com.selvotec.prehospital.doctorhome;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class DoctorExperienceItem$$ViewInjector
{
    /**
     * Each id is looked up through finder.findRequiredView, and the quoted field name goes into
     * its failure message. Each result is cast to the field's declared type, so a layout view of
     * another type fails the cast here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final DoctorExperienceItem target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name_patient, "field 'patientName'");
        target.patientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_from_patient, "field 'patientFrom'");
        target.patientFrom = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_type_patient, "field 'patientType'");
        target.patientType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_disease, "field 'patientDiease'");
        target.patientDiease = (TextView) view;
        view = finder.findRequiredView(source, R.id.expand_content, "field 'mExpandContent'");
        target.mExpandContent = (BaseExpandableTextView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.title_tv_time, "field 'mTitleTime'");
        target.mTitleTime = (TextView) view;
    }

    public static void reset(DoctorExperienceItem target)
    {
        target.patientName = null;
        target.patientFrom = null;
        target.patientType = null;
        target.patientDiease = null;
        target.mExpandContent = null;
        target.mTvTime = null;
        target.mTvTitle = null;
        target.mTitleTime = null;
    }
}
