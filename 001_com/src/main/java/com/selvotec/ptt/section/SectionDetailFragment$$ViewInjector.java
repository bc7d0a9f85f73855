/*
 * Binds the views of SectionDetailFragment's layout to that fragment's fields and routes three of
 * their clicks to its onClick method. inject looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's widget type and assigns it. The section introduction
 * text, the collect icon and the back icon each also get a click listener that forwards to
 * target.onClick. reset sets the same sixteen fields back to null but leaves the click listeners
 * on the views. inject has to run before any fragment code reads these fields.
 */
package com.selvotec.ptt.section;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;

public class SectionDetailFragment$$ViewInjector {
    /**
     * findRequiredView fails when the id is not found in source, so every id below must exist in
     * the view passed in. The string argument only names the field or method in that failure
     * message.
     */
    public static void inject(final ButterKnife.Finder finder, final SectionDetailFragment target, Object source) {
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
        // DebouncingOnClickListener drops repeat clicks that arrive before the first click's
        // handling is done, so a fast double tap on the introduction reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        // Assigned straight from the lookup without the shared view variable, because no listener
        // is attached to this view.
        target.hospitalName = (TextView) finder.findRequiredView(source, R.id.tv_hospital_name, "field 'hospitalName'");
        view = finder.findRequiredView(source, R.id.tv_title_hint, "field 'titleHint'");
        target.titleHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'layoutTitle'");
        target.layoutTitle = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tabstrip, "field 'mTabStrip'");
        target.mTabStrip = (PagerSlidingTabStrip) view;
        // The collect icon uses the same onClick handler as the introduction and back views; that
        // handler tells them apart by view id.
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
        target.mIvCollect = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        target.basicInfo = (FrameLayout) finder.findRequiredView(source, R.id.layout_basic_info, "field 'basicInfo'");
        view = finder.findRequiredView(source, R.id.ly_scrollview_service, "field 'mHorizontalScrollView'");
        target.mHorizontalScrollView = (HorizontalScrollView) view;
        view = finder.findRequiredView(source, R.id.service_star_layout, "field 'serviceStarLayout'");
        target.serviceStarLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.grid, "field 'mGridView'");
        target.mGridView = (GridView) view;
        view = finder.findRequiredView(source, R.id.tv_more_service_doctor, "field 'moreDoctor'");
        target.moreDoctor = (TextView) view;
        // The back icon gets a listener but no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Only the fields are cleared; the listeners set in inject stay on their views and still
     * reference the target.
     */
    public static void reset(SectionDetailFragment target) {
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
        target.mGridView = null;
        target.moreDoctor = null;
    }
}
