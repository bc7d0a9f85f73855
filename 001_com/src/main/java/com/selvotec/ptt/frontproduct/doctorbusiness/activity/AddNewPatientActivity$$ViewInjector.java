/*
 * Binds and unbinds the two title bar views of AddNewPatientActivity. inject looks up each
 * required view by id in the source and casts it to TextView.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AddNewPatientActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.activity.AddNewPatientActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvBtnTitleRight'");
        target.tvBtnTitleRight = (TextView)view;
    }

    public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.activity.AddNewPatientActivity target)
    {
        // reset nulls the same two fields, dropping the activity's references to the views.
        target.tvTitle = null;
        target.tvBtnTitleRight = null;
    }
}
