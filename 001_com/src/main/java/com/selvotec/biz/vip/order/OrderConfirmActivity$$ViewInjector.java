/*
 * Binds OrderConfirmActivity's progress container and loading text by id. Clicks on the back icon
 * are routed to the activity's onClick through a debouncing listener, and reset nulls the two
 * fields.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OrderConfirmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
    target.llProgress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'");
    target.tvLoading = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  public static void reset(OrderConfirmActivity target) {
    target.llProgress = null;
    target.tvLoading = null;
  }
}
