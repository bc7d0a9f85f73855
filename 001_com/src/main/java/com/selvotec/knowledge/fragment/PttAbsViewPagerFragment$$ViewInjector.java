/*
 * Binds the tab strip and the pager of PttAbsViewPagerFragment. inject finds each required view by
 * id in source and casts it into the target field; reset sets both fields back to null.
 */
package com.selvotec.knowledge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.knowledge.PagerSlidingTabStrip;

public class PttAbsViewPagerFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.selvotec.knowledge.fragment.PttAbsViewPagerFragment target, Object source) {
        View view;
        // A missing id or a view of another type makes this step fail, so the layout must hold a
        // PagerSlidingTabStrip and a LazyViewPager with these ids.
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (PagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = (LazyViewPager) view;
    }

    public static void reset(com.selvotec.knowledge.fragment.PttAbsViewPagerFragment target) {
        target.tabs = null;
        target.pager = null;
    }
}
