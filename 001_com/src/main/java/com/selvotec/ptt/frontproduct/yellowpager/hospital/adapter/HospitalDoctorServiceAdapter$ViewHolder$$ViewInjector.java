/*
 * Looks up the icon, title and subtitle views of HospitalDoctorServiceAdapter.ViewHolder by id in
 * the source and casts them to ImageView and TextView; reset nulls all three. findRequiredView
 * fails with an error naming the field when an id is absent. A view of another type makes the cast
 * throw ClassCastException.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalDoctorServiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalDoctorServiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctor_service_icon, "field 'doctorServiceIcon'");
    target.doctorServiceIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.doctor_service_title, "field 'doctorServiceTitle'");
    target.doctorServiceTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_service_sub_title, "field 'doctorServiceSubTitle'");
    target.doctorServiceSubTitle = (TextView) view;
  }

  public static void reset(HospitalDoctorServiceAdapter.ViewHolder target) {
    target.doctorServiceIcon = null;
    target.doctorServiceTitle = null;
    target.doctorServiceSubTitle = null;
  }
}
