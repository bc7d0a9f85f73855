/*
 * Binds ExperienceViewpagerFragment's two LinearLayouts, the down-arrow row and the divider the
 * popup drops below, after delegating to PttAbsViewPagerFragment's injector for the inherited
 * fields; reset clears them in the same order, base first.
 */
package com.selvotec.ptt.doctorbrand.servicestar.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.knowledge.fragment.PttAbsViewPagerFragment$$ViewInjector;

public class ExperienceViewpagerFragment$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.servicestar.fragment.ExperienceViewpagerFragment target, Object source)
    {
        // Base fields are bound first, so the parent's views are in place before this class's own.
        PttAbsViewPagerFragment$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.ll_down_arrow, "field 'mLlDownArrow'");
        target.mLlDownArrow = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.ll_divide, "field 'mLlDivide'");
        target.mLlDivide = (LinearLayout)view;
    }

    public static void reset(com.selvotec.ptt.doctorbrand.servicestar.fragment.ExperienceViewpagerFragment target)
    {
        PttAbsViewPagerFragment$$ViewInjector.reset(target);
        target.mLlDownArrow = null;
        target.mLlDivide = null;
    }
}
