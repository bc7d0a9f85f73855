/*
 * Binds and unbinds the left title view of FindDoctorActivity: inject finds R.id.tv_left in source
 * through the ButterKnife finder and stores it in mTvLeft, and reset sets that field back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FindDoctorActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FindDoctorActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
        target.mTvLeft = (TextView) view;
    }

    public static void reset(FindDoctorActivity target) {
        target.mTvLeft = null;
    }
}
