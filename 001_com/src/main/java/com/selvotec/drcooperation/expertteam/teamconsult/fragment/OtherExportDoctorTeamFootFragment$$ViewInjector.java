/*
 * Binds the footer fragment's three views from source into its fields by id, and reset clears them
 * again. findRequiredView raises an error naming the field when a view is missing, so the layout
 * has to contain all three ids.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OtherExportDoctorTeamFootFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final OtherExportDoctorTeamFootFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.rl_footor_want_consult, "field 'rlWantConsult'");
        target.rlWantConsult = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_footor_want_consult_tip, "field 'tvWantConsultTip'");
        target.tvWantConsultTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_footor_want_consult_hint, "field 'tvWantConsultHint'");
        target.tvWantConsultHint = (TextView) view;
    }

    public static void reset(OtherExportDoctorTeamFootFragment target)
    {
        // Nulls each field that inject set.
        target.rlWantConsult = null;
        target.tvWantConsultTip = null;
        target.tvWantConsultHint = null;
    }
}
