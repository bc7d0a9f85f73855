/*
 * Binds the hospital fragment's public view fields to views looked up in a layout source, and
 * clears them again. inject finds each id through the ButterKnife Finder, casts the result to the
 * field's widget type and stores it in the target; reset sets the same fields back to null. Both
 * methods cover the same set of fields, so a field added to one needs a matching line in the
 * other.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalSectionFragment$$ViewInjector {
    /**
     * Every lookup is required: findRequiredView fails with an error naming the quoted field when
     * source has no view with that id, so the layout must contain every id listed here. A view of
     * a different widget class at one of these ids makes the cast throw ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final HospitalSectionFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager_section_detail, "field 'viewpager_section_detail'");
        target.viewpager_section_detail = (android.support.v4.view.ViewPager) view;
        view = finder.findRequiredView(source, R.id.ll_banner_notice_point, "field 'll_bannerNoticePoint'");
        target.ll_bannerNoticePoint = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_banner, "field 'rl_banner'");
        target.rl_banner = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.viewpager_banner, "field 'vp_banner'");
        target.vp_banner = (android.support.v4.view.ViewPager) view;
        view = finder.findRequiredView(source, R.id.tv_section_name, "field 'sectionName'");
        target.sectionName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_title_hint, "field 'titleHint'");
        target.titleHint = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'layoutTitle'");
        target.layoutTitle = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tabstrip, "field 'mTabStrip'");
        target.mTabStrip = (com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.layout_basic_info, "field 'basicInfo'");
        target.basicInfo = (android.widget.FrameLayout) view;
        view = finder.findRequiredView(source, R.id.hospital_section_grade, "field 'hospitalGrade'");
        target.hospitalGrade = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.hospital_location_tv, "field 'hospitalLocation'");
        target.hospitalLocation = (android.widget.TextView) view;
        // This field is typed as a plain View, so no cast is applied and any widget at this id is
        // accepted.
        view = finder.findRequiredView(source, R.id.location_details_line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.house_call_time, "field 'houseCallTime'");
        target.houseCallTime = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.house_call_message, "field 'houseCallLayout'");
        target.houseCallLayout = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'collectImg'");
        target.collectImg = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.hospital_details_tv, "field 'hospitalDetail'");
        target.hospitalDetail = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
        target.back = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.grid, "field 'mGridView'");
        target.mGridView = (android.widget.GridView) view;
        view = finder.findRequiredView(source, R.id.service_star_layout, "field 'serviceStarLayout'");
        target.serviceStarLayout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_more_service_doctor, "field 'moreDoctor'");
        target.moreDoctor = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.ly_scrollview, "field 'mHorizontalScrollView'");
        target.mHorizontalScrollView = (android.widget.HorizontalScrollView) view;
    }

    /**
     * Nulls each field that inject assigned, so the fragment holds no view references afterwards.
     * Any use of these fields before inject runs again sees null.
     */
    public static void reset(HospitalSectionFragment target) {
        target.viewpager_section_detail = null;
        target.ll_bannerNoticePoint = null;
        target.rl_banner = null;
        target.vp_banner = null;
        target.sectionName = null;
        target.titleHint = null;
        target.layoutTitle = null;
        target.mTabStrip = null;
        target.basicInfo = null;
        target.hospitalGrade = null;
        target.hospitalLocation = null;
        target.line = null;
        target.houseCallTime = null;
        target.houseCallLayout = null;
        target.collectImg = null;
        target.hospitalDetail = null;
        target.back = null;
        target.mGridView = null;
        target.serviceStarLayout = null;
        target.moreDoctor = null;
        target.mHorizontalScrollView = null;
    }
}
