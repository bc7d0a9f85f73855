/*
 * Binds the title bar, switch-patient text, patient-name text and shadow view of the "my doctor"
 * layout to the activity's fields, and hooks the switch text to the activity's onClick.
 */
package com.selvotec.android.activity.home.mydoctor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MyDoctorActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MyDoctorActivity target, Object source)
    {
        target.mRlTitle = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_mydoctor_title, "field 'mRlTitle'"));
        // One view lookup serves both the mTvSwitch field and the debounced click that calls
        // onClick.
        View view = finder.findRequiredView(source, R.id.tv_mydoctor_switch_patient, "field 'mTvSwitch' and method 'onClick'");
        target.mTvSwitch = ((TextView)view);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick();
            }
        });
        target.mTvPName = ((TextView)finder.findRequiredView(source, R.id.tv_mydoctor_patient_name, "field 'mTvPName'"));
        target.mTvShadow = ((TextView)finder.findRequiredView(source, R.id.tv_mydoctor_shadow, "field 'mTvShadow'"));
    }

    /**
     * Nulls the bound fields so the activity no longer holds references to its views.
     */
    public static void reset(MyDoctorActivity target)
    {
        target.mRlTitle = null;
        target.mTvSwitch = null;
        target.mTvPName = null;
        target.mTvShadow = null;
    }
}
