/*
 * Binds two title-bar text views of the order-detail screen onto the activity's mTvTitle and
 * mBtnTitleRight fields. It also sends clicks on the left title button to onBackClick through a
 * debouncing listener. reset nulls only the two fields and leaves that click listener on the view.
 */
package com.selvotec.biz.vip.order;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.OrderDetailActivity target, Object source) {
    View view;
    // The description string goes to findRequiredView so that a failed lookup can say which
    // binding was missing.
    view = finder.findRequiredView(source, 2131304107, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
    target.mBtnTitleRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.vip.order.OrderDetailActivity target) {
    target.mTvTitle = null;
    target.mBtnTitleRight = null;
  }
}
