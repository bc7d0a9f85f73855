/*
 * Binds DiseaseDetailActivity's title and right title bar text views by id and makes a debounced
 * click on the left view call backPressed. reset nulls the two stored fields.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class DiseaseDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.activity.DiseaseDetailActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
        target.title = (TextView)view;
        // The right button's id is from com.selvotec.android.R, while the title's id is from payui R.
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'actionBarRight'");
        target.actionBarRight = (TextView)view;
        // The left view is only given a click listener and is not kept in a field, so reset does
        // not touch it.
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'backPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.backPressed();
            }

        }
);
    }

    public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.activity.DiseaseDetailActivity target)
    {
        target.title = null;
        target.actionBarRight = null;
    }
}
