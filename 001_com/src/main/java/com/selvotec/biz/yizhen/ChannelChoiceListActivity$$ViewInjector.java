/*
 * Binds the views of ChannelChoiceListActivity to its fields and wires their clicks. inject looks
 * up twelve views by id, casts each to its field's type and assigns it, and gives the five
 * clickable ones listeners that call the activity's onClick. reset nulls the same twelve fields so
 * the activity no longer holds its views.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ChannelChoiceListActivity$$ViewInjector
{
    /**
     * findRequiredView resolves each id against source; its description string names the field and
     * method the view is meant for, for the error it raises when the view is missing.
     */
    public static void inject(final ButterKnife.Finder finder, final ChannelChoiceListActivity target, Object source)
    {
        View view;
        // view is reused: it holds each found view long enough to assign the field and, where
        // needed, attach a listener.
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = (LinearLayout) view;
        // DebouncingOnClickListener drops rapid repeat clicks and calls doClick for the others;
        // each doClick forwards to the single target.onClick, which tells the buttons apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.rlMenu = (LinearLayout) finder.findRequiredView(source, R.id.rl_menu, "field 'rlMenu'");
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
        target.btnTitleLeft = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvDiseaseOffice = (TextView) finder.findRequiredView(source, R.id.tv_disease_office, "field 'tvDiseaseOffice'");
        // The arrow ImageViews only get a field, no listener; the activity swaps their background
        // to show whether a menu is open.
        view = finder.findRequiredView(source, R.id.im_disease_office, "field 'imDiseaseOffice'");
        target.imDiseaseOffice = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_disease_office, "field 'rlDiseaseOffice' and method 'onClick'");
        target.rlDiseaseOffice = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvSelectAddress = (TextView) finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress'");
        view = finder.findRequiredView(source, R.id.im_select_address, "field 'imSelectAddress'");
        target.imSelectAddress = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onClick'");
        target.rlSelectAddress = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvSort = (TextView) finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        view = finder.findRequiredView(source, R.id.im_sort, "field 'imSort'");
        target.imSort = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort' and method 'onClick'");
        target.rlSort = (LinearLayout) view;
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
     * Clears every field that inject assigned.
     */
    public static void reset(ChannelChoiceListActivity target)
    {
        target.llSearch = null;
        target.rlMenu = null;
        target.btnTitleLeft = null;
        target.tvDiseaseOffice = null;
        target.imDiseaseOffice = null;
        target.rlDiseaseOffice = null;
        target.tvSelectAddress = null;
        target.imSelectAddress = null;
        target.rlSelectAddress = null;
        target.tvSort = null;
        target.imSort = null;
        target.rlSort = null;
    }
}
