/*
 * Binds the detail screen's views into OralCavityApplyDetailActivity's public fields and wires
 * four of them to its OnClick method. inject looks up each id with findRequiredView, casts the
 * view to the field's type and stores it. reset nulls the same nine fields so the activity lets go
 * of its views. The activity reaches inject through ButterKnife.inject(this), so that call must
 * run before any of these fields are read.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OralCavityApplyDetailActivity$$ViewInjector {
  /**
   * Each lookup carries the name of the field or method that needs the view, for the error
   * findRequiredView raises when the id is not in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final OralCavityApplyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'mLlProgress'");
    target.mLlProgress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_apply_ensure_money_stand, "field 'mTvEnsureMoneyStand'");
    target.mTvEnsureMoneyStand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_open_service_money_stand, "field 'mTvOpenServiceStand'");
    target.mTvOpenServiceStand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_open_service_money, "field 'mTvOpenServiceMoney'");
    target.mTvOpenServiceMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_ensure_money, "field 'mTvEnsureMoney'");
    target.mTvEnsureMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderID'");
    target.mTvOrderID = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_call, "field 'mTvCallNum' and method 'OnClick'");
    target.mTvCallNum = (TextView) view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches OnClick once, not twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_look_detail, "field 'mTvLookDetail' and method 'OnClick'");
    target.mTvLookDetail = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // tv_look_protocol and tv_money_intro have no field: they are looked up only to attach the
    // listener. OnClick tells all four views apart by their id.
    view = finder.findRequiredView(source, R.id.tv_look_protocol, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money_intro, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears only the fields; the click listeners set in inject stay on the views.
   */
  public static void reset(OralCavityApplyDetailActivity target) {
    target.mLlProgress = null;
    target.mTvEnsureMoneyStand = null;
    target.mTvOpenServiceStand = null;
    target.mTvOpenServiceMoney = null;
    target.mTvEnsureMoney = null;
    target.mTvTotalMoney = null;
    target.mTvOrderID = null;
    target.mTvCallNum = null;
    target.mTvLookDetail = null;
  }
}
