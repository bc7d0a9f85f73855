/*
 * Binds MyCouponListFragment's tab strip and view pager by resource id from a source view, and
 * nulls both on reset, which the fragment calls from onDestroyView.
 */
package com.selvotec.biz.coupon;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;

public class MyCouponListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCouponListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabstrip, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    // The pager is looked up under the id viewpager_sickness_detail, which must exist in the
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.viewpager_sickness_detail, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(MyCouponListFragment target) {
    target.mTabStrip = null;
    target.viewPager = null;
  }
}
