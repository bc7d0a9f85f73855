/*
 * Binds SectionDetailFragment's views from a source object through ButterKnife's Finder. inject
 * looks up each required view by resource id, casts it to the field's type and assigns it to the
 * fragment. For the intro text, the collect icon and the back button it also attaches click
 * listeners that forward to the fragment's single onClick. reset later nulls the same fields so
 * the fragment no longer holds view references. inject must run before any of these fields are
 * read.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;

public class SectionDetailFragment$$ViewInjector {
  /**
   * Each lookup passes a description naming the field or method, so a missing id can be reported
   * by name. The cast that follows throws ClassCastException if the layout holds a different
   * widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.section.fragment.SectionDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_section_detail, "field 'viewpager_section_detail'");
    target.viewpager_section_detail = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_banner_notice_point, "field 'll_bannerNoticePoint'");
    target.ll_bannerNoticePoint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rl_banner'");
    target.rl_banner = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager_banner, "field 'vp_banner'");
    target.vp_banner = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_section_name, "field 'sectionName'");
    target.sectionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_section_introduce, "field 'sectionIntroduce' and method 'onClick'");
    target.sectionIntroduce = (TextView) view;
    // DebouncingOnClickListener drops repeat clicks that arrive while a click is already being
    // handled. All three listeners call the same target.onClick, which tells the views apart by
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
        });
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'hospitalName'");
    target.hospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_hint, "field 'titleHint'");
    target.titleHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'layoutTitle'");
    target.layoutTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tabstrip, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
        });
    view = finder.findRequiredView(source, R.id.layout_basic_info, "field 'basicInfo'");
    target.basicInfo = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.ly_scrollview_service, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = (HorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.service_star_layout, "field 'serviceStarLayout'");
    target.serviceStarLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.grid, "field 'mServiceStarGridView'");
    target.mServiceStarGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_more_service_doctor, "field 'moreDoctor'");
    target.moreDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.expert_team_layout, "field 'mTeamLayout'");
    target.mTeamLayout = (LinearLayout) view;
    // The back button has no field on the fragment; it is looked up only to attach its click
    // listener, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
        });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay on their views.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.section.fragment.SectionDetailFragment target) {
    target.viewpager_section_detail = null;
    target.ll_bannerNoticePoint = null;
    target.rl_banner = null;
    target.vp_banner = null;
    target.sectionName = null;
    target.sectionIntroduce = null;
    target.hospitalName = null;
    target.titleHint = null;
    target.layoutTitle = null;
    target.mTabStrip = null;
    target.mIvCollect = null;
    target.basicInfo = null;
    target.mHorizontalScrollView = null;
    target.serviceStarLayout = null;
    target.mServiceStarGridView = null;
    target.moreDoctor = null;
    target.mTeamLayout = null;
  }
}
