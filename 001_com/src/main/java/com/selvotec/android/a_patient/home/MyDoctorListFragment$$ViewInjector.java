/*
 * Binds the four title-bar views of MyDoctorListFragment from the source by resource id and sends
 * taps on the switch-patient text to the fragment's onClick. reset clears the same four fields.
 */
package com.selvotec.android.a_patient.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MyDoctorListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.home.MyDoctorListFragment target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is not found, so each of
        // these four views must be present in the inflated layout.
        view = finder.findRequiredView(source, R.id.rl_mydoctor_title, "field 'mRlTitle'");
        target.mRlTitle = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_switch_patient, "field 'mTvSwitch' and method 'onClick'");
        target.mTvSwitch = (TextView) view;
        // DebouncingOnClickListener suppresses rapid repeated taps, so a burst of taps reaches
        // target.onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_mydoctor_patient_name, "field 'mTvPName'");
        target.mTvPName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_shadow, "field 'mTvShadow'");
        target.mTvShadow = (TextView) view;
    }

    /**
     * Nulls exactly the fields that inject assigned. The click listener stays attached to the view
     * itself.
     */
    public static void reset(com.selvotec.android.a_patient.home.MyDoctorListFragment target) {
        target.mRlTitle = null;
        target.mTvSwitch = null;
        target.mTvPName = null;
        target.mTvShadow = null;
    }
}
