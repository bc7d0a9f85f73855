/*
 * Binds a CouponListFragment's list and its empty-state layout from a given source view, and nulls
 * both references on reset, which the fragment calls from onDestroyView.
 */
package com.selvotec.biz.coupon;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CouponListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CouponListFragment target, Object source) {
    View view;
    // Both views are required, so a missing id fails here rather than later.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.list_empty_layout, "field 'listEmptyLayout'");
    target.listEmptyLayout = (RelativeLayout) view;
  }

  public static void reset(CouponListFragment target) {
    target.listview = null;
    target.listEmptyLayout = null;
  }
}
