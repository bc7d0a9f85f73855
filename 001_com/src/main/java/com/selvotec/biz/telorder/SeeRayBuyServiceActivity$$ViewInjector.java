/*
 * Binds SeeRayBuyServiceActivity's back and title TextViews from the given source through the
 * ButterKnife finder and routes back clicks to onBackClick; reset sets both fields back to null.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SeeRayBuyServiceActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SeeRayBuyServiceActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.title_back, "field 'mTvBack' and method 'onBackClick'");
        target.mTvBack = (TextView)view;
        // DebouncingOnClickListener hands each accepted click to doClick, which calls onBackClick
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p1)
            {
                target.onBackClick(p1);
            }
        });
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.title_content, "field 'mTvTitle'");
    }

    public static void reset(SeeRayBuyServiceActivity target)
    {
        target.mTvBack = null;
        target.mTvTitle = null;
    }

}
