/*
 * Binds the three title-bar views of Succ4TelConFragment, and routes clicks on the right title
 * button, the share view and the order-detail view to its single onClick. Each listener is a
 * DebouncingOnClickListener, so rapid repeat taps are dropped. reset nulls only the three fields;
 * the listeners stay on their views.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class Succ4TelConFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.Succ4TelConFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // mTitleRight is both a stored field and a click source, so the same view object also gets a
    // listener.
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight' and method 'onClick'");
    target.mTitleRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mTitleLeft'");
    target.mTitleLeft = (TextView) view;
    // The share and order-detail views are not kept in fields; they only receive a listener that
    // calls onClick.
    view = finder.findRequiredView(source, R.id.tv_share_to_other, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_see_order_detail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.yizhen.Succ4TelConFragment target) {
    target.mTitle = null;
    target.mTitleRight = null;
    target.mTitleLeft = null;
  }
}
