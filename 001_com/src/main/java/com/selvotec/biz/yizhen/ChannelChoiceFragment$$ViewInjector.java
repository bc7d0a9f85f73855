/*
 * Connects ChannelChoiceFragment's header views to their fields and its two clickable layouts to
 * its onClick method, using a ButterKnife Finder on a given source. inject looks up each view by
 * id, casts it and stores it on the target, then attaches a debounced listener to the two click
 * layouts. reset clears the eight view fields but leaves those listeners attached.
 */
package com.selvotec.biz.yizhen;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.view.PointViewPager;

public class ChannelChoiceFragment$$ViewInjector{
    /**
     * ButterKnife.inject(this, headerView) in onInitHeader reaches this method, so every id here
     * must exist in the header layout. findRequiredView fails if a view is missing, and the string
     * it gets names the field or method in that error message.
     */
    public static void inject(ButterKnife.Finder finder, final ChannelChoiceFragment target, Object source){
        View view;
        view=finder.findRequiredView(source, R.id.banner_pager, "field 'bannerPager'");
        // Each cast must match the widget type in the layout, or a ClassCastException follows.
        target.bannerPager=(ViewPager) view;

        view=finder.findRequiredView(source, R.id.banner_title, "field 'bannerTitle'");
        target.bannerTitle=(TextView) view;

        view=finder.findRequiredView(source, R.id.indicatorGroup, "field 'indicatorGroup'");
        target.indicatorGroup=(LinearLayout) view;

        view=finder.findRequiredView(source, R.id.item_container, "field 'itemContainer'");
        target.itemContainer=(LinearLayout) view;

        view=finder.findRequiredView(source, R.id.hotline_pager, "field 'hotlinePager'");
        target.hotlinePager=(PointViewPager) view;

        view=finder.findRequiredView(source, R.id.tv_hotline_content, "field 'tvHotlineContent'");
        target.tvHotlineContent=(TextView) view;

        view=finder.findRequiredView(source, R.id.tv_help_cnt, "field 'tvHelpCnt'");
        target.tvHelpCnt=(TextView) view;

        view=finder.findRequiredView(source, R.id.ll_hot_line, "field 'llHotLine'");
        target.llHotLine=(LinearLayout) view;

        // The view is only used to hang the listener on and is not stored on the target.
        view=finder.findRequiredView(source,R.id.ll_choose_doc_by_assist,"method 'onClick'");
        // DebouncingOnClickListener lets one click through and drops further clicks until the
        // pending one has been handled, so a double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view=finder.findRequiredView(source,R.id.ll_find_doc_quick,"method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    /**
     * Only the fields are nulled; the listeners on the two click layouts keep their reference to
     * the target.
     */
    public static void reset(ChannelChoiceFragment target){
        target.bannerPager=null;
        target.bannerTitle=null;
        target.indicatorGroup=null;
        target.itemContainer=null;
        target.hotlinePager=null;
        target.tvHotlineContent=null;
        target.tvHelpCnt=null;
        target.llHotLine=null;
    }
}
