/*
 * Binds the title text view and the right title button of AddPatientConditionActivity by id and
 * casts both to TextView. reset clears both fields again, so the activity holds no view references
 * after unbinding.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AddPatientConditionActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.activity.AddPatientConditionActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
        target.btnTitleRight = (TextView)view;
    }

    public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.activity.AddPatientConditionActivity target)
    {
        target.tvTitle = null;
        target.btnTitleRight = null;
    }
}
