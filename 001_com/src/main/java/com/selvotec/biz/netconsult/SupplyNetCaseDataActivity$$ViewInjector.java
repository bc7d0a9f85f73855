/*
 * Binds SupplyNetCaseDataActivity's title and right-action text views. Clicks on both the right
 * and left action-bar views go to the target's single onClick, which receives the clicked view and
 * branches on its id. reset clears only the two stored text fields.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SupplyNetCaseDataActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.SupplyNetCaseDataActivity target, Object source)
    {
        View view;
        // The right action view is both stored and given a listener, so one lookup serves the
        // field and the method.
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight' and method 'onClick'");
        target.mActionBarRight = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mActionBatTitle'");
        target.mActionBatTitle = (TextView) view;
        // The left view is looked up only for its listener and is not kept in a field.
        view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });
    }

    public static void reset(com.selvotec.biz.netconsult.SupplyNetCaseDataActivity target)
    {
        target.mActionBarRight = null;
        target.mActionBatTitle = null;
    }
}
