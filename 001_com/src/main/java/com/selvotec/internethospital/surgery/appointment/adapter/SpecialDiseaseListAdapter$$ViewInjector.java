/*
 * Binds the view fields of SpecialDiseaseListAdapter to views in a disease row, and reset clears
 * them again. The row holds the disease name, the doctor count and two doctor slots, each with a
 * photo, name, hospital and an enclosing layout. inject must run before bindData uses any of them.
 */
package com.selvotec.internethospital.surgery.appointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.present.view.CircleImageView;

public class SpecialDiseaseListAdapter$$ViewInjector
{
    /**
     * Every id must exist in the row layout, because findRequiredView fails with an error naming
     * the field when it does not; each view is also cast to the field's widget type.
     */
    public static void inject(ButterKnife.Finder finder, final SpecialDiseaseListAdapter target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
        target.tvDiseaseName = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.tv_dcotor_num, "field 'tvDcotorNum'");
        target.tvDcotorNum = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.ll_disease_view, "field 'llDiseaseView'");
        target.llDiseaseView = (LinearLayout)view;
        // Fields ending in 1 and 2 are the first and second doctor slots, and their enclosing
        // layouts are what the adapter hides or shows.
        view = (View) finder.findRequiredView(source, R.id.iv_doctor_head1, "field 'ivDoctorHead1'");
        target.ivDoctorHead1 = (CircleImageView)view;
        view = (View) finder.findRequiredView(source, R.id.tv_doctor_name1, "field 'tvDoctorName1'");
        target.tvDoctorName1 = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.tv_doctor_hospital1, "field 'tvDoctorHospital1'");
        target.tvDoctorHospital1 = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.ll_doctor_info1, "field 'llDoctorInfo1'");
        target.llDoctorInfo1 = (LinearLayout)view;
        view = (View) finder.findRequiredView(source, R.id.iv_doctor_head2, "field 'ivDoctorHead2'");
        target.ivDoctorHead2 = (CircleImageView)view;
        view = (View) finder.findRequiredView(source, R.id.tv_doctor_name2, "field 'tvDoctorName2'");
        target.tvDoctorName2 = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.tv_doctor_hospital2, "field 'tvDoctorHospital2'");
        target.tvDoctorHospital2 = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.ll_doctor_info2, "field 'llDoctorInfo2'");
        target.llDoctorInfo2 = (LinearLayout)view;
    }

    /**
     * Nulls all eleven fields set in inject, so the adapter stops referring to the row's views.
     */
    public static void reset(SpecialDiseaseListAdapter target)
    {
        target.tvDiseaseName = null;
        target.tvDcotorNum = null;
        target.llDiseaseView = null;
        target.ivDoctorHead1 = null;
        target.tvDoctorName1 = null;
        target.tvDoctorHospital1 = null;
        target.llDoctorInfo1 = null;
        target.ivDoctorHead2 = null;
        target.tvDoctorName2 = null;
        target.tvDoctorHospital2 = null;
        target.llDoctorInfo2 = null;
    }
}
