/*
 * Binds the title bar of AllConcultPatientListActivity. inject stores the left image view and the
 * title text view and wires the left view's click to the activity's onClick. reset nulls both
 * stored fields.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AllConcultPatientListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.activity.AllConcultPatientListActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_left, "field 'actionBarLeft' and method 'onClick'");
        target.actionBarLeft = (ImageView)view;
        // DebouncingOnClickListener filters rapid repeat taps, so a burst of clicks on the left
        // view reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick();
            }

        }
);
        // The title id comes from a different R class than the left button's id.
        target.actionBarTitle = (TextView)finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'actionBarTitle'");
    }

    public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.activity.AllConcultPatientListActivity target)
    {
        target.actionBarLeft = null;
        target.actionBarTitle = null;
    }
}
