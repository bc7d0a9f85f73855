/*
 * Binds SelectPayTypeFragment's views. It looks up two ImageView fields and attaches a debounced
 * click listener to three layout containers that all forward to target.onClick. findRequiredView
 * fails when an id is absent from source. reset nulls the two image fields but leaves the click
 * listeners in place.
 */
package com.selvotec.biz.telorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SelectPayTypeFragment$$ViewInjector {
  /**
   * The last argument of each findRequiredView call names the field or method, for the error
   * raised when the view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.SelectPayTypeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wx_pay_select_status, "field 'ivWxPaySelector'");
    target.ivWxPaySelector = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_ali_pay_select_status, "field 'ivAliPaySelector'");
    target.ivAliPaySelector = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_wx_pay, "method 'onClick'");
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bank, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Called from the fragment's onDestroyView to drop view references.
   */
  public static void reset(com.selvotec.biz.telorder.SelectPayTypeFragment target) {
    target.ivWxPaySelector = null;
    target.ivAliPaySelector = null;
  }
}
