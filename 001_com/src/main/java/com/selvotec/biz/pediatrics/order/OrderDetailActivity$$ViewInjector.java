/*
 * Binds the left, title and right title views of OrderDetailActivity by id. The left view is both
 * stored and given a debouncing click listener that forwards to the activity's onClick. reset
 * clears the three fields but leaves that listener on the view.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
    target.btnTitleLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
  }

  public static void reset(OrderDetailActivity target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
