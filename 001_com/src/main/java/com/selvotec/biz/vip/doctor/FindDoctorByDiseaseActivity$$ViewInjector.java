/*
 * Binds FindDoctorByDiseaseActivity's title text and its right-hand title button to titleTv and
 * selectCity, and reset sets both back to null.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FindDoctorByDiseaseActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.FindDoctorByDiseaseActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131304107, "field 'titleTv'");
        target.titleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
        target.selectCity = (TextView) view;
    }

    public static void reset(com.selvotec.biz.vip.doctor.FindDoctorByDiseaseActivity target) {
        target.titleTv = null;
        target.selectCity = null;
    }
}
