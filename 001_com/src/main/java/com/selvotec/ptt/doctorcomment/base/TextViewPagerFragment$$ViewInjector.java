/*
 * Binds the fragment's tab strip and pager from its layout into its fields, and clears them again;
 * inject must run before either field is used.
 */
package com.selvotec.ptt.doctorcomment.base;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.redpointviewpager.RedPointPagerSlidingTabStrip;

public class TextViewPagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorcomment.base.TextViewPagerFragment target, Object source) {
    View view;
    // findRequiredView gets the field name so that a missing view id fails with a message naming
    // 'tabs'.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (RedPointPagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (LazyViewPager) view;
  }

  /**
   * Nulls both fields so the fragment keeps no references to the bound views.
   */
  public static void reset(com.selvotec.ptt.doctorcomment.base.TextViewPagerFragment target) {
    target.tabs = null;
    target.pager = null;
  }
}
