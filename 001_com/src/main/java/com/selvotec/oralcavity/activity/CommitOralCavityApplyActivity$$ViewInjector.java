/*
 * Binds CommitOralCavityApplyActivity's views to its fields and click handling, and unbinds them
 * again. inject looks up each view by ID through the Finder and casts it into the matching public
 * field. For the protocol link, the submit button and the price note, it wraps target.onClick in a
 * DebouncingOnClickListener. reset clears the fields.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommitOralCavityApplyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.oralcavity.activity.CommitOralCavityApplyActivity target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the ID is
    // missing from the source, so the layout and this field list must stay in step.
    view = finder.findRequiredView(source, R.id.tv_apply_ensure_money_stand, "field 'mTvEnsureMoneyStand'");
    target.mTvEnsureMoneyStand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_open_service_money_stand, "field 'mTvServiceOpenMoneyStand'");
    target.mTvServiceOpenMoneyStand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_ensure_money, "field 'mTvEnsureMoney'");
    target.mTvEnsureMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_open_service_money, "field 'mTvServiceOpenMoney'");
    target.mTvServiceOpenMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hdf_service_protocol, "field 'mTvServiceProtocol' and method 'onClick'");
    target.mTvServiceProtocol = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_has_read_protocol, "field 'mCbReadProtocol'");
    target.mCbReadProtocol = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.btn_apply_take_part, "field 'mBtTakePart' and method 'onClick'");
    target.mBtTakePart = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // This view gets only a click handler and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_money_intro, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the eight field references are nulled; listeners already set on the views stay attached.
   */
  public static void reset(com.selvotec.oralcavity.activity.CommitOralCavityApplyActivity target) {
    target.mTvEnsureMoneyStand = null;
    target.mTvServiceOpenMoneyStand = null;
    target.mTvEnsureMoney = null;
    target.mTvServiceOpenMoney = null;
    target.mTvServiceProtocol = null;
    target.mTvTotalMoney = null;
    target.mCbReadProtocol = null;
    target.mBtTakePart = null;
  }
}
