/*
 * Binds the home page fragment's layout views to its fields and clears them again. inject looks up
 * each id in the source view through the ButterKnife finder, casts the result to the field's
 * declared type and stores it on the target. reset sets the same fields back to null.
 * ButterKnife.inject in HomePageFragmentV3.init runs this binding against the inflated content
 * view, so every id listed here must exist in that layout.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HomePageFragmentV3$$ViewInjector {
    /**
     * findRequiredView throws, naming the field description, when an id is absent from source, so
     * one missing view stops binding at that point. Each cast must match the widget type in the
     * layout, otherwise a ClassCastException is thrown before the field is set.
     */
    public static void inject(ButterKnife.Finder finder, final HomePageFragmentV3 target, Object source) {
        View view;
        // The banner pager and its dot container are bound first. The fragment's auto-play timer
        // and indicator code use them once banner data arrives.
        view = finder.findRequiredView(source, R.id.bannerPager, "field 'bannerPager'");
        target.bannerPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.indicatorGroup, "field 'indicatorGroup'");
        target.indicatorGroup = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rvFindDoctor, "field 'rvFindDoctor'");
        target.rvFindDoctor = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_inquiry_sub, "field 'tvInquirySub'");
        target.tvInquirySub = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_wenzhen, "field 'rvInquiry'");
        target.rvInquiry = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_youxuan_doctor_title, "field 'tvYouxuanTitle'");
        target.tvYouxuanTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_special_service, "field 'rvSpecialService'");
        target.rvSpecialService = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.ll_location_res, "field 'llLocationRes'");
        target.llLocationRes = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_location_res, "field 'tvLocationRes'");
        target.tvLocationRes = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_youxuan_doctor_tab, "field 'rvOptimizedDoctorTab'");
        target.rvOptimizedDoctorTab = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.rv_youxuan_doctor, "field 'rvOptimizedDoctor'");
        target.rvOptimizedDoctor = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.rl_youxuan_doctor, "field 'rlOptimizedDoctor'");
        target.rlOptimizedDoctor = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvSelvotecTitle, "field 'tvSelvotecTitle'");
        target.tvSelvotecTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvSelvotecDesc, "field 'tvSelvotecDesc'");
        target.tvSelvotecDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_vip_title, "field 'tv_vip_title'");
        target.tv_vip_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_vip_dese, "field 'tv_vip_dese'");
        target.tv_vip_dese = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_vip_red_point, "field 'iv_vip_red_point'");
        target.iv_vip_red_point = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_vip_feature_flag, "field 'tv_vip_feature_flag'");
        target.tv_vip_feature_flag = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_vip_container, "field 'rl_vip_container'");
        target.rl_vip_container = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_vip_btn, "field 'tvVipBtn'");
        target.tvVipBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_private_title, "field 'tvPrivateTitle'");
        target.tvPrivateTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_private_dese, "field 'tvPrivateDesc'");
        target.tvPrivateDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_private_btn, "field 'tvPrivateBtn'");
        target.tvPrivateBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_private_point, "field 'ivPrivatePoint'");
        target.ivPrivatePoint = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_private_flag, "field 'tvPrivateFlag'");
        target.tvPrivateFlag = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_private_container, "field 'rlPrivateContainer'");
        target.rlPrivateContainer = (RelativeLayout) view;
        // viewNoBanner is stored as a plain View with no cast, so any widget type in the layout is
        // accepted here.
        view = finder.findRequiredView(source, R.id.view_no_banner, "field 'viewNoBanner'");
        target.viewNoBanner = view;
        view = finder.findRequiredView(source, R.id.rlBanner, "field 'rlBanner'");
        target.rlBanner = (RelativeLayout) view;
    }

    /**
     * Nulls the same 29 fields that inject sets, in the same order, dropping the fragment's
     * references to the views. The fragment must not touch these fields again until inject has
     * run.
     */
    public static void reset(HomePageFragmentV3 target) {
        target.bannerPager = null;
        target.indicatorGroup = null;
        target.rvFindDoctor = null;
        target.tvInquirySub = null;
        target.rvInquiry = null;
        target.tvYouxuanTitle = null;
        target.rvSpecialService = null;
        target.llLocationRes = null;
        target.tvLocationRes = null;
        target.rvOptimizedDoctorTab = null;
        target.rvOptimizedDoctor = null;
        target.rlOptimizedDoctor = null;
        target.tvEmpty = null;
        target.tvSelvotecTitle = null;
        target.tvSelvotecDesc = null;
        target.tv_vip_title = null;
        target.tv_vip_dese = null;
        target.iv_vip_red_point = null;
        target.tv_vip_feature_flag = null;
        target.rl_vip_container = null;
        target.tvVipBtn = null;
        target.tvPrivateTitle = null;
        target.tvPrivateDesc = null;
        target.tvPrivateBtn = null;
        target.ivPrivatePoint = null;
        target.tvPrivateFlag = null;
        target.rlPrivateContainer = null;
        target.viewNoBanner = null;
        target.rlBanner = null;
    }
}
