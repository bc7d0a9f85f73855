/*
 * Binds NotificationListActivity's title, right action text and empty-page views from the given
 * source, and routes clicks on the left action bar button to the activity's onClick through a
 * DebouncingOnClickListener; reset nulls the three view fields again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class NotificationListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NotificationListActivity target, Object source)
    {
        View view;
        // Each lookup passes a description naming its field or method, which findRequiredView uses
        // in the error it raises when the id is absent from the source, so a missing view fails
        // here rather than as a later null.
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBarTitle'");
        target.mActionBarTitle = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'mActionBarRight'");
        target.mActionBarRight = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_empty, "field 'mEmptyPage'");
        target.mEmptyPage = (RelativeLayout) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(View p0)
                    {
                        target.onClick(p0);
                    }
                }
        );
    }

    public static void reset(NotificationListActivity target)
    {
        target.mActionBarTitle = null;
        target.mActionBarRight = null;
        target.mEmptyPage = null;
    }
}
