/*
 * Binds the shadow field of a SectionDetailActivity to the required view with id tv_shadow, cast
 * to TextView, and reset sets that field back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SectionDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, SectionDetailActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_shadow, "field 'shadow'");
        target.shadow = (TextView) view;
    }

    public static void reset(SectionDetailActivity target)
    {
        target.shadow = null;
    }
}
