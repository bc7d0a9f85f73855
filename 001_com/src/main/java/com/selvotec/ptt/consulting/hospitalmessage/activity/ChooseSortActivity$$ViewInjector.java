/*
 * Binds ChooseSortActivity's title TextView and wires the back icon to onBackClick through a
 * DebouncingOnClickListener. Both views are required, so a layout missing either id fails here.
 */
package com.selvotec.ptt.consulting.hospitalmessage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ChooseSortActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ChooseSortActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_content, "field 'mTitleContent'");
        target.mTitleContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onBackClick();
            }
        });
    }

    public static void reset(ChooseSortActivity target)
    {
        // Only the title field is cleared; the click listener stays on the back view.
        target.mTitleContent = null;
    }
}
