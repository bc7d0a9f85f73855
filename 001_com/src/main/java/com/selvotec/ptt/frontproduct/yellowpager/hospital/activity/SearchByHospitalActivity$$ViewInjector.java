/*
 * Binds thirteen views from the SearchByHospitalActivity layout to that activity's fields, and can
 * clear them again. inject finds each required view by resource id through the ButterKnife finder
 * and casts it to the field's type; reset sets the same fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchByHospitalActivity$$ViewInjector {
    /**
     * For an activity, source is the activity itself. findRequiredView rejects a missing id and
     * quotes the field description, so the layout must contain all thirteen ids. Each cast must
     * also match the view's real class, for example tv_location_one must be a TextView.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
        target.mRlSearch = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_location_one, "field 'mTvLocation'");
        target.mTvLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_location_arrow, "field 'mIvLocationArrow'");
        target.mIvLocationArrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_hosptype, "field 'mTvHospCategory'");
        target.mTvHospCategory = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_hosptype, "field 'mIvHospCateArrow'");
        target.mIvHospCateArrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_location, "field 'mRlLocation'");
        target.mRlLocation = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_hospital_types, "field 'mRlHospitalCategory'");
        target.mRlHospitalCategory = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_filters_layout, "field 'mLlFiltersLayout'");
        target.mLlFiltersLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_expert, "field 'mRlExpert'");
        target.mRlExpert = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title_expert, "field 'tvExpertTitle'");
        target.tvExpertTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_expert_discripe, "field 'tvExpertDiscripe'");
        target.tvExpertDiscripe = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_expert_content, "field 'tvExpertContent'");
        target.tvExpertContent = (TextView) view;
    }

    /**
     * Nulls each field that inject set, so the activity no longer holds the views. The fields must
     * not be read again until inject runs again.
     */
    public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity target) {
        target.mIvBack = null;
        target.mRlSearch = null;
        target.mTvLocation = null;
        target.mIvLocationArrow = null;
        target.mTvHospCategory = null;
        target.mIvHospCateArrow = null;
        target.mRlLocation = null;
        target.mRlHospitalCategory = null;
        target.mLlFiltersLayout = null;
        target.mRlExpert = null;
        target.tvExpertTitle = null;
        target.tvExpertDiscripe = null;
        target.tvExpertContent = null;
    }
}
