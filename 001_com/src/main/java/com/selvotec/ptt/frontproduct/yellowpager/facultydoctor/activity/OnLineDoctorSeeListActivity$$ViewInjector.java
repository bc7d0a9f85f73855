/*
 * Binds the views of OnLineDoctorSeeListActivity by id and clears them again. inject looks up
 * eight required views, casts each one to its field's type and wires the back button to onBack.
 * reset nulls the same eight fields. ButterKnife.inject and ButterKnife.reset, called from the
 * activity's init and onDestroy, reach these two methods.
 */
package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OnLineDoctorSeeListActivity$$ViewInjector
{
    /**
     * source is the object the views are searched in, which is the activity itself when
     * ButterKnife.inject(this) is used. Each findRequiredView call passes the id and a description
     * that goes into the error raised when that id is missing from the layout, so a layout without
     * one of these ids fails at inject time instead of later.
     */
    public static void inject(ButterKnife.Finder finder, final OnLineDoctorSeeListActivity target, Object source)
    {
        View view = finder.findRequiredView(source,
                R.id.tv_title_faculty,
                "field 'mTitleFaculty'");
        target.mTitleFaculty = (TextView) view;
        view = finder.findRequiredView(source,
                R.id.tv_location,
                "field 'mTvLocation'");
        target.mTvLocation = (TextView) view;
        view = finder.findRequiredView(source,
                R.id.iv_location_arrow,
                "field 'mIvLocationArrow'");
        target.mIvLocationArrow = (ImageView) view;
        view = finder.findRequiredView(source,
                R.id.tv_disease_selector,
                "field 'mTvDiseaCategory'");
        target.mTvDiseaCategory = (TextView) view;
        view = finder.findRequiredView(source,
                R.id.iv_hospital_arrow,
                "field 'mIvHospCateArrow'");
        target.mIvHospCateArrow = (ImageView) view;
        view = finder.findRequiredView(source,
                R.id.rl_location,
                "field 'mRlLocation'");
        target.mRlLocation = (RelativeLayout) view;
        view = finder.findRequiredView(source,
                R.id.rl_hospital_types,
                "field 'mRlHospitalCategory'");
        target.mRlHospitalCategory = (RelativeLayout) view;
        view = finder.findRequiredView(source,
                R.id.ll_filters_layout,
                "field 'mLlFiltersLayout'");
        target.mLlFiltersLayout = (LinearLayout) view;
        // The back view is not stored in a field. Its DebouncingOnClickListener ignores clicks
        // that come too soon after a previous one and calls onBack.
        finder.findRequiredView(source,
                R.id.iv_back,
                "method 'onBack'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onBack();
            }
        });
    }

    /**
     * Only the fields are nulled; the click listener on the back view stays attached to that view.
     */
    public static void reset(OnLineDoctorSeeListActivity target)
    {
        target.mTitleFaculty = null;
        target.mTvLocation = null;
        target.mIvLocationArrow = null;
        target.mTvDiseaCategory = null;
        target.mIvHospCateArrow = null;
        target.mRlLocation = null;
        target.mRlHospitalCategory = null;
        target.mLlFiltersLayout = null;
    }
}
