/*
 * Binds the two layout fields of DoctorExperienceViewpagerFragment after the parent pager
 * fragment's injector has bound its own fields. reset clears in the same order: parent first, then
 * mLlDownArrow and mLlDivide.
 */
package com.selvotec.prehospital.doctorhome;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.knowledge.PttAbsViewPagerFragment$$ViewInjector;

public class DoctorExperienceViewpagerFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final DoctorExperienceViewpagerFragment target, Object source)
    {
        PttAbsViewPagerFragment$$ViewInjector.inject(finder, target, source);

        View view;
        // Both ids must exist under source; findRequiredView reports the quoted field name when
        // one is missing.
        view = finder.findRequiredView(source, R.id.ll_down_arrow, "field 'mLlDownArrow'");
        target.mLlDownArrow = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_divide, "field 'mLlDivide'");
        target.mLlDivide = (LinearLayout) view;
    }

    public static void reset(DoctorExperienceViewpagerFragment target)
    {
        PttAbsViewPagerFragment$$ViewInjector.reset(target);
        target.mLlDownArrow = null;
        target.mLlDivide = null;
    }
}
