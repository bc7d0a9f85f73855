/*
 * Binds ContainerFragment's flContainer to the fl_container view through ButterKnife's finder,
 * failing with the quoted field name if the view is missing; reset clears the field so the
 * fragment drops the view.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ContainerFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ContainerFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
        target.flContainer = (FrameLayout) view;
    }

    public static void reset(ContainerFragment target)
    {
        target.flContainer = null;
    }
}
