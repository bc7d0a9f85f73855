/*
 * Binds the views of HomeMessageRedesignMaintain and lets them go again. inject looks up each of
 * fourteen required views by resource id in source through the ButterKnife Finder, then casts each
 * one into the matching field of target. reset sets those same fields back to null. The quoted
 * text passed with each lookup names the field, and findRequiredView uses it when it reports a
 * view that the layout lacks.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.knowledge.PagerSlidingTabStrip;

public class HomeMessageRedesignMaintain$$ViewInjector {
  /**
   * Every field that the target's setters and listeners use is filled here, so this must run
   * before them; the target reaches it through ButterKnife.inject in initView. Each cast must
   * match the view type in the layout, or this line throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomeMessageRedesignMaintain target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_home_flowLayout, "field 'mService_home_flowLayout'");
    target.mService_home_flowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.home_redesign_all_layout, "field 'mHomeRedesignAllLayout'");
    target.mHomeRedesignAllLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_redesign_tabStrip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.home_redesign_viewPager, "field 'mViewPager'");
    target.mViewPager = (LazyViewPager) view;
    view = finder.findRequiredView(source, R.id.more_disease, "field 'mMoreDiseaseRL'");
    target.mMoreDiseaseRL = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.search_consult_img, "field 'mSearch_consult_img'");
    target.mSearch_consult_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_quick_tel_banner, "field 'rlQuickTelBanner'");
    target.rlQuickTelBanner = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_quick_tel_desc, "field 'tvQuickTelDesc'");
    target.tvQuickTelDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_home, "field 'rlDoctorHome'");
    target.rlDoctorHome = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.doctor_home_title, "field 'tvDoctorHomeTitle'");
    target.tvDoctorHomeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_home_slogan, "field 'tvDoctorHomeSlogan'");
    target.tvDoctorHomeSlogan = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_home_banner, "field 'imDoctorHomeBanner'");
    target.imDoctorHomeBanner = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_see_ray_banner, "field 'mLayoutSeeRayBanner'");
    target.mLayoutSeeRayBanner = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_see_ray_desc, "field 'mTvSeeRayDesc'");
    target.mTvSeeRayDesc = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the target stops holding the views; any later method of
   * the target that touches them would see null.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomeMessageRedesignMaintain target) {
    target.mService_home_flowLayout = null;
    target.mHomeRedesignAllLayout = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.mMoreDiseaseRL = null;
    target.mSearch_consult_img = null;
    target.rlQuickTelBanner = null;
    target.tvQuickTelDesc = null;
    target.rlDoctorHome = null;
    target.tvDoctorHomeTitle = null;
    target.tvDoctorHomeSlogan = null;
    target.imDoctorHomeBanner = null;
    target.mLayoutSeeRayBanner = null;
    target.mTvSeeRayDesc = null;
  }
}
