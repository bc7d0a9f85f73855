/*
 * Binds the seven FindDoctorFragment view fields to views found by id in a source object, and
 * clears them again. inject has to run before the fragment touches any of these fields, and reset
 * when its view is torn down.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FindDoctorFragment$$ViewInjector {
    /**
     * ButterKnife's findRequiredView fails when an id is not found, and the quoted field
     * description names the field in that failure. Each result is cast to the field's declared
     * widget type.
     */
    public static void inject(ButterKnife.Finder finder, final FindDoctorFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
        target.mRlSearch = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_find_by_disease, "field 'mLlFindByDisease'");
        target.mLlFindByDisease = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_find_by_hospital, "field 'mLlFindByHospital'");
        target.mLlFindByHospital = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
        target.mLlContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
        target.mTvSearch = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_disease_count, "field 'mTvDiseaseCount'");
        target.mTvDiseaseCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_count, "field 'mTvHospitalCount'");
        target.mTvHospitalCount = (TextView) view;
    }

    /**
     * Nulls every bound field so the fragment holds no destroyed views; the fragment triggers this
     * through ButterKnife.reset in onDestroyView.
     */
    public static void reset(FindDoctorFragment target) {
        target.mRlSearch = null;
        target.mLlFindByDisease = null;
        target.mLlFindByHospital = null;
        target.mLlContainer = null;
        target.mTvSearch = null;
        target.mTvDiseaseCount = null;
        target.mTvHospitalCount = null;
    }
}
