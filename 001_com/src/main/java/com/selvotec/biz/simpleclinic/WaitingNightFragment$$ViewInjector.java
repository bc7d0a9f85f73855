/*
 * Binds WaitingNightFragment's views for ButterKnife. inject looks up three required TextViews by
 * id and stores them in the fragment's fields. It also attaches debounced click listeners that
 * forward the back and order-detail buttons to onBack and onShowOrderDetail. reset clears only the
 * three fields; it does not remove the listeners from the views.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class WaitingNightFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaitingNightFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // or method in that failure.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTips'");
    target.mTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mCancelBtn'");
    target.mCancelBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_show_order_detail, "method 'onShowOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowOrderDetail(p0);
      }
    });
  }

  public static void reset(WaitingNightFragment target) {
    target.mTitle = null;
    target.mTips = null;
    target.mCancelBtn = null;
  }
}
