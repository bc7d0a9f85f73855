/*
 * Binds HistoryDiseaseActivity's title, right title view and confirm text to its fields. Clicks on
 * the confirm text and on a left title view go to the activity's onClick, and reset nulls the
 * three fields.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HistoryDiseaseActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.HistoryDiseaseActivity target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, 2131304107, "field 'mTitle'");
        target.mTitle = (TextView) view;
        // The right title view is stored but gets no listener here.
        view = (View) finder.findRequiredView(source, 2131296946, "field 'mTitleRight'");
        target.mTitleRight = (TextView) view;
        view = (View) finder.findRequiredView(source, 2131302600, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // This view is looked up only to attach the listener; no field keeps it, which is why
        // reset does not touch it.
        view = (View) finder.findRequiredView(source, 2131296945, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    public static void reset(com.selvotec.biz.telorder.HistoryDiseaseActivity target)
    {
        target.mTitle = null;
        target.mTitleRight = null;
        target.tvConfirm = null;
    }
}
