/*
 * Binds the title text view of FConSucWithDoctorBusinessActivity by id on inject, and clears it on
 * reset so no view reference remains.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.payui.R;

public class FConSucWithDoctorBusinessActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.activity.FConSucWithDoctorBusinessActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
        target.actionBarTitle = (TextView)view;
    }

    public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.activity.FConSucWithDoctorBusinessActivity target)
    {
        target.actionBarTitle = null;
    }
}
