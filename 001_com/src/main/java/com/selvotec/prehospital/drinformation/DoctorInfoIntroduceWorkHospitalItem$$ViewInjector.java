/*
 * Binds and unbinds the three TextViews of DoctorInfoIntroduceWorkHospitalItem. inject looks each
 * one up by id through the finder and casts it, and reset sets all three back to null.
 */
package com.selvotec.prehospital.drinformation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorInfoIntroduceWorkHospitalItem$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, DoctorInfoIntroduceWorkHospitalItem target, Object source)
    {
        // Every lookup is required, and the quoted field description names the field if its view
        // is missing from the row layout.
        View view = finder.findRequiredView(source, R.id.pre_hospital, "field 'preHospital'");
        target.preHospital = ((TextView)view);
        view = finder.findRequiredView(source, R.id.pre_faulty, "field 'preFaulty'");
        target.preFaulty = ((TextView)view);
        view = finder.findRequiredView(source, R.id.pre_hospital_address, "field 'preHospitalAddress'");
        target.preHospitalAddress = ((TextView)view);
    }

    public static void reset(DoctorInfoIntroduceWorkHospitalItem target)
    {
        target.preHospital = null;
        target.preFaulty = null;
        target.preHospitalAddress = null;
    }
}
