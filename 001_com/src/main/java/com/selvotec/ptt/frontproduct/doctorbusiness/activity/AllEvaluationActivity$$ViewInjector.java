/*
 * Binds AllEvaluationActivity's title text view and wires the left title bar view so that clicks
 * call backPressed through a debouncing listener.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class AllEvaluationActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.activity.AllEvaluationActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
        target.actionBarTitle = (TextView)view;
        // The back view is only wired for clicks and never stored in a field, so reset has only
        // the title to clear.
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'backPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.backPressed();
            }

        }
);
    }

    public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.activity.AllEvaluationActivity target)
    {
        target.actionBarTitle = null;
    }
}
