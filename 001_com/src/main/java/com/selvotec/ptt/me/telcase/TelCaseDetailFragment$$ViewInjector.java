/*
 * Binds TelCaseDetailFragment's view fields to views found in source and routes clicks on five of
 * them to the fragment's single onClick. inject must run before the fragment touches those fields,
 * and reset nulls them all again. findRequiredView throws when a view is absent, so every id
 * looked up must exist in the layout behind source.
 */
package com.selvotec.ptt.me.telcase;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TelCaseDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.telcase.TelCaseDetailFragment target, Object source) {
    View view;
    // The bottom container gets no click listener; only its reference is stored.
    view = finder.findRequiredView(source, 2131301313, "field 'bottom'");
    target.bottom = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_go_pay, "field 'goPay' and method 'onClick'");
    target.goPay = (android.widget.Button) view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All five listeners forward to the same target.onClick, which tells the views apart by
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_go_appraise, "field 'goAppraise' and method 'onClick'");
    target.goAppraise = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_order_again, "field 'btnOrderAgain' and method 'onClick'");
    target.btnOrderAgain = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_communicate_to_doc, "field 'btnCommunicateToDoc' and method 'onClick'");
    target.btnCommunicateToDoc = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_biz_coupon_share_get, "field 'ivCouponShare' and method 'onClick'");
    target.ivCouponShare = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject set; the listeners already attached to the views are left in
   * place.
   */
  public static void reset(com.selvotec.ptt.me.telcase.TelCaseDetailFragment target) {
    target.bottom = null;
    target.goPay = null;
    target.goAppraise = null;
    target.btnOrderAgain = null;
    target.btnCommunicateToDoc = null;
    target.ivCouponShare = null;
  }
}
