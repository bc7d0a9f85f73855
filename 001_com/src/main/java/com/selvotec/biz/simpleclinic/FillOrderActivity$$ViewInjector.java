/*
 * Binds the fill-order screen's three title-bar views into the activity's fields. Taps on the left
 * title button go through a debouncing listener to the activity's onClick. reset nulls those same
 * fields.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FillOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.simpleclinic.FillOrderActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so the
    // layout must contain all three views.
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
    target.btnTitleLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
  }
  public static void reset(com.selvotec.biz.simpleclinic.FillOrderActivity target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
