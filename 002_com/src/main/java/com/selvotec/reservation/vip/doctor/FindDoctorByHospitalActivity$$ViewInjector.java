/*
 * Binds the two title-bar TextViews of FindDoctorByHospitalActivity. inject looks up each required
 * view by id through the ButterKnife finder and casts it into the target's field, and reset nulls
 * the same fields.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class FindDoctorByHospitalActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final com.selvotec.reservation.vip.doctor.FindDoctorByHospitalActivity target, Object source)
    {
        View view;
        // The description string names the field in the error raised when the id is not found, so
        // after inject both fields are non-null.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
        target.titleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
        target.selectCity = (TextView) view;
    }

    public static void reset(com.selvotec.reservation.vip.doctor.FindDoctorByHospitalActivity target)
    {
        target.titleTv = null;
        target.selectCity = null;
    }
}
