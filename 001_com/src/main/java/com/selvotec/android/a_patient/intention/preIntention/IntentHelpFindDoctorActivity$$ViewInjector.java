/*
 * Binds view fields of IntentHelpFindDoctorActivity to views found by id in a source, and sends
 * clicks on six of those views to the activity's single onClick method. ButterKnife.inject(this)
 * in the activity's init leads to inject, with the activity as both target and source. reset later
 * nulls the same eleven fields. Neither method keeps state of its own, so all bindings live on the
 * target.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class IntentHelpFindDoctorActivity$$ViewInjector
{
    /**
     * Each lookup uses findRequiredView, which fails with the quoted description if the id is
     * missing. Every id here must therefore exist in the activity's layout. The target is final so
     * that the anonymous listeners can call back into it.
     */
    public static void inject(ButterKnife.Finder finder, final IntentHelpFindDoctorActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = (LinearLayout) view;
        // DebouncingOnClickListener ignores clicks that follow too closely on one already handled,
        // so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.llSearchText = (LinearLayout) finder.findRequiredView(source, R.id.ll_search_text, "field 'llSearchText'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onClick'");
        target.ivSearchClear = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.rlSearchBar = (RelativeLayout) finder.findRequiredView(source, R.id.rl_search_alldoc, "field 'rlSearchBar'");
        view = finder.findRequiredView(source, R.id.line_below_rlsearch, "field 'tvLineBelowSearch'");
        target.tvLineBelowSearch = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_menu, "field 'rlMenu'");
        target.rlMenu = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress'");
        target.tvSelectAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_selected_hospital, "field 'tvSelectedHospital'");
        target.tvSelectedHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_selected_faculty, "field 'tvSelectedFaculty'");
        target.tvSelectedFaculty = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = (TextView) view;
        // The four filter tabs get a click listener but no field. The activity reaches their
        // labels through the tv fields bound above.
        view = finder.findRequiredView(source, R.id.ll_select_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_selected_hospital, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_selected_faculty, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the field references. The click listeners set by inject stay attached to the
     * views.
     */
    public static void reset(IntentHelpFindDoctorActivity target)
    {
        target.llSearch = null;
        target.llSearchText = null;
        target.tvSearch = null;
        target.ivSearchClear = null;
        target.rlSearchBar = null;
        target.tvLineBelowSearch = null;
        target.rlMenu = null;
        target.tvSelectAddress = null;
        target.tvSelectedHospital = null;
        target.tvSelectedFaculty = null;
        target.tvSort = null;
    }
}
