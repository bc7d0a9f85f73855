/*
 * Binds the activity's twelve view fields to the views found by resource id, and clears them
 * again. ButterKnife.inject in the activity runs inject once its layout exists, and reset undoes
 * each of those assignments in the same field order.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.SectionExpertTeamLayout;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.SectionServiceStarLayout;

import ru.noties.scrollable.ScrollableLayout;

public class SectionDetailNewNewActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is not found under source. After a normal return every field here is therefore
   * non-null. Each cast must match the view class used for that id in the layout.
   */
  public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity target, Object source) {
    target.ll_bannerNoticePoint = (LinearLayout) finder.findRequiredView(source, R.id.ll_banner_notice_point, "field 'll_bannerNoticePoint'");
    target.rl_banner = (RelativeLayout) finder.findRequiredView(source, R.id.rl_banner, "field 'rl_banner'");
    target.vp_banner = (ViewPager) finder.findRequiredView(source, R.id.viewpager_banner, "field 'vp_banner'");
    target.sectionIntroduce = (TextView) finder.findRequiredView(source, R.id.tv_section_introduce, "field 'sectionIntroduce'");
    target.hospitalName = (TextView) finder.findRequiredView(source, R.id.tv_hospital_name, "field 'hospitalName'");
    target.serviceStarLayout = (SectionServiceStarLayout) finder.findRequiredView(source, R.id.service_star_layout, "field 'serviceStarLayout'");
    target.mTeamLayout = (SectionExpertTeamLayout) finder.findRequiredView(source, R.id.expert_team_layout, "field 'mTeamLayout'");
    target.basicInfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_basic_info, "field 'basicInfo'");
    // shadow is declared as a plain View, so its lookup needs no cast.
    target.shadow = finder.findRequiredView(source, R.id.v_shadow, "field 'shadow'");
    target.mScrollableLayout = (ScrollableLayout) finder.findRequiredView(source, R.id.scrollable_layout, "field 'mScrollableLayout'");
    target.mTabStrip = (PagerSlidingTabStrip) finder.findRequiredView(source, R.id.tab_strip, "field 'mTabStrip'");
    target.viewpager_section_detail = (ViewPager) finder.findRequiredView(source, R.id.viewpager_section, "field 'viewpager_section_detail'");
  }

  /**
   * Nulls every field set by inject, so the activity no longer holds these views. Any later code
   * that reads these fields sees null until inject runs again.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity target) {
    target.ll_bannerNoticePoint = null;
    target.rl_banner = null;
    target.vp_banner = null;
    target.sectionIntroduce = null;
    target.hospitalName = null;
    target.serviceStarLayout = null;
    target.mTeamLayout = null;
    target.basicInfo = null;
    target.shadow = null;
    target.mScrollableLayout = null;
    target.mTabStrip = null;
    target.viewpager_section_detail = null;
  }
}
