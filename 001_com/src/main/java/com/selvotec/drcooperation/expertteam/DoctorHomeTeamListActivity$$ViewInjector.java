/*
 * Looks up the title bar's left button, title text and right button of DoctorHomeTeamListActivity
 * by resource id and casts each to TextView. reset sets the same three fields back to null. The
 * ids must point to views that are TextViews, or the casts fail.
 */
package com.selvotec.drcooperation.expertteam;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorHomeTeamListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
        target.btnTitleLeft = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;

        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
        target.btnTitleRight = (TextView) view;

    }

    public static void reset(com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity target)
    {
        target.btnTitleLeft = null;
        target.tvTitle = null;
        target.btnTitleRight = null;
    }
}
