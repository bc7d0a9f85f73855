/*
 * Binds the success screen's views to SubmitEvaluationSuccessActivity. Five required TextViews are
 * found in source and stored in the activity's fields. Two more views get debounced click
 * listeners that forward to the activity's OnClick. reset clears the stored fields again.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SubmitEvaluationSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubmitEvaluationSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft'");
    target.mBtnLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money_back, "field 'mMoneyBack'");
    target.mMoneyBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money_back_tip, "field 'mMoneyBackTip'");
    target.mMoneyBackTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_share_get_money, "field 'mShareMoney'");
    target.mShareMoney = (TextView) view;
    // The right title button is looked up only to attach a listener. No field keeps it, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_title_right, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      }
      );
    view = finder.findRequiredView(source, R.id.tv_share_btn, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      }
      );
  }

  /**
   * Nulls only the five view fields; the click listeners set in inject stay on their views.
   */
  public static void reset(SubmitEvaluationSuccessActivity target) {
    target.mTitle = null;
    target.mBtnLeft = null;
    target.mMoneyBack = null;
    target.mMoneyBackTip = null;
    target.mShareMoney = null;
  }
}
