/*
 * Looks up each view field of SpecialDiseaseDoctorListAdapter in a row view and stores it, cast to
 * the field's declared type, and reset clears them again. inject must run before the adapter
 * touches any of these fields. reset nulls every one, so the adapter no longer holds the views of
 * a discarded row. Both methods write package-private fields of the target, so this class has to
 * stay in the same package as the adapter.
 */
package com.selvotec.internethospital.surgery.appointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class SpecialDiseaseDoctorListAdapter$$ViewInjector
{
    /**
     * Each lookup goes through the Finder with the row view as source. findRequiredView fails with
     * an error quoting the given field description when the id is not in the layout, and the cast
     * fails if the view found is another widget class.
     */
    public static void inject(ButterKnife.Finder finder, final SpecialDiseaseDoctorListAdapter target, Object source)
    {
        // The same local is reassigned for every lookup, and the cast on the line after each
        // lookup decides which field receives it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'ivDoctorHeadTemp'");
        target.ivDoctorHeadTemp = (RoundImageView)view;
        view = (View) finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
        target.ivDoctorHead = (RoundImageView)view;
        view = (View) finder.findRequiredView(source, 2131302823, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
        target.tvDoctorGrade = (TextView)view;
        view = (View) finder.findRequiredView(source, 2131302814, "field 'tvDoctorHospital'");
        target.tvDoctorHospital = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.tv_doctor_faculty, "field 'tvDoctorFaculty'");
        target.tvDoctorFaculty = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.effect, "field 'tvEffect'");
        target.tvEffect = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.ratingbar_effect, "field 'ratingbarEffect'");
        target.ratingbarEffect = (RatingBar)view;
        view = (View) finder.findRequiredView(source, R.id.effect_percent, "field 'effectPercent'");
        target.effectPercent = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.attitude, "field 'attitude'");
        target.attitude = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'ratingbarAttitude'");
        target.ratingbarAttitude = (RatingBar)view;
        view = (View) finder.findRequiredView(source, R.id.attitude_percent, "field 'attitudePercent'");
        target.attitudePercent = (TextView)view;
        // The container is looked up apart from the labels, bars and percentages inside it,
        // because the adapter hides or shows it as a whole.
        view = (View) finder.findRequiredView(source, R.id.effect_and_attitude_container, "field 'effectAndAttitudeContainer'");
        target.effectAndAttitudeContainer = (LinearLayout)view;
        view = (View) finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
        target.tvTicket = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.specialize, "field 'specialize'");
        target.specialize = (TextView)view;
        view = (View) finder.findRequiredView(source, R.id.specialize_contener, "field 'specializeContener'");
        target.specializeContener = (LinearLayout)view;
        view = (View) finder.findRequiredView(source, R.id.ll_doctor_view, "field 'llDoctorView'");
        target.llDoctorView = (LinearLayout)view;
        view = (View) finder.findRequiredView(source, R.id.ll_appointment, "field 'llAppointment'");
        target.llAppointment = (LinearLayout)view;
    }

    /**
     * Sets every field assigned in inject back to null, in the same order, so a field added to
     * inject also needs a line here.
     */
    public static void reset(SpecialDiseaseDoctorListAdapter target)
    {
        target.ivDoctorHeadTemp = null;
        target.ivDoctorHead = null;
        target.tvDoctorName = null;
        target.tvDoctorGrade = null;
        target.tvDoctorHospital = null;
        target.tvDoctorFaculty = null;
        target.tvEffect = null;
        target.ratingbarEffect = null;
        target.effectPercent = null;
        target.attitude = null;
        target.ratingbarAttitude = null;
        target.attitudePercent = null;
        target.effectAndAttitudeContainer = null;
        target.tvTicket = null;
        target.specialize = null;
        target.specializeContener = null;
        target.llDoctorView = null;
        target.llAppointment = null;
    }
}
