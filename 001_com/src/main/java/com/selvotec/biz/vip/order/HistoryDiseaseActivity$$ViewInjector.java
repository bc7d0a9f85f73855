/*
 * Binds HistoryDiseaseActivity's title, right-title and confirm TextViews from the source, and
 * routes clicks on the confirm view and on the left title button to target.onClick. reset nulls
 * the three fields but leaves the click listeners on the views.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HistoryDiseaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.HistoryDiseaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight'");
    target.mTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = (TextView) view;
    // DebouncingOnClickListener passes a click to doClick only while no other debounced click is
    // being handled. Rapid double taps therefore run onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.vip.order.HistoryDiseaseActivity target) {
    target.mTitle = null;
    target.mTitleRight = null;
    target.tvConfirm = null;
  }
}
