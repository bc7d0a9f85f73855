/*
 * Binds and unbinds ExperienceFragment's patient-count TextView through ButterKnife: inject fills
 * the field from the view tree, and reset clears it.
 */
package com.selvotec.ptt.doctorbrand.servicestar.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ExperienceFragment$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.servicestar.fragment.ExperienceFragment target, Object source)
    {
        View view;
        // findRequiredView fails instead of returning null when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.tv_patient_number, "field 'patientNumber'");
        target.patientNumber = (TextView)view;
    }

    public static void reset(com.selvotec.ptt.doctorbrand.servicestar.fragment.ExperienceFragment target)
    {
        target.patientNumber = null;
    }
}
