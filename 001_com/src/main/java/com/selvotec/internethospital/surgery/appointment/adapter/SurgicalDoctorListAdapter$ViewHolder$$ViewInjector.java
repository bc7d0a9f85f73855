/*
 * Binds the eighteen widget fields of a SurgicalDoctorListAdapter row holder to views found by id
 * in a source object, and clears them again. inject looks up, casts and assigns each field in
 * turn, and reset sets the same fields back to null.
 */
package com.selvotec.internethospital.surgery.appointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class SurgicalDoctorListAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so if the layout lacks one of these ids,
   * ButterKnife throws at that lookup instead of leaving the field null. The quoted field name is
   * used only in that error message. Each cast must match the widget type declared in the layout,
   * or a ClassCastException is thrown. The single view local is reused as scratch for every
   * lookup.
   */
  public static void inject(ButterKnife.Finder finder, final SurgicalDoctorListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'ivDoctorHeadTemp'");
    target.ivDoctorHeadTemp = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
    target.tvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_faculty, "field 'tvDoctorFaculty'");
    target.tvDoctorFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.effect, "field 'effect'");
    target.effect = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingbar_effect, "field 'ratingbarEffect'");
    target.ratingbarEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.effect_percent, "field 'effectPercent'");
    target.effectPercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.attitude, "field 'attitude'");
    target.attitude = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'ratingbarAttitude'");
    target.ratingbarAttitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.attitude_percent, "field 'attitudePercent'");
    target.attitudePercent = (TextView) view;
    // The two containers and the two click rows are bound as LinearLayout because the adapter
    // shows, hides or attaches listeners to each of them as a whole.
    view = finder.findRequiredView(source, R.id.effect_and_attitude_container, "field 'effectAndAttitudeContainer'");
    target.effectAndAttitudeContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
    target.tvTicket = (TextView) view;
    view = finder.findRequiredView(source, R.id.specialize, "field 'specialize'");
    target.specialize = (TextView) view;
    view = finder.findRequiredView(source, R.id.specialize_contener, "field 'specializeContener'");
    target.specializeContener = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_doctor_view, "field 'llDoctorView'");
    target.llDoctorView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_appointment, "field 'llAppointment'");
    target.llAppointment = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order, so the holder stops
   * referencing the row's views. The views themselves are left untouched.
   */
  public static void reset(SurgicalDoctorListAdapter.ViewHolder target) {
    target.ivDoctorHeadTemp = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorGrade = null;
    target.tvDoctorHospital = null;
    target.tvDoctorFaculty = null;
    target.effect = null;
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
