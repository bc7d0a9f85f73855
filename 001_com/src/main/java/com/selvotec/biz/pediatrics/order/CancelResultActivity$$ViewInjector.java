/*
 * Binds CancelResultActivity's title, left and right title buttons and result label from the
 * source. It wires two views to the activity's onClick: the left title button and goto_money.
 * goto_money is looked up only for its listener and is stored in no field, so reset clears just
 * the four bound fields.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CancelResultActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final CancelResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnRight'");
    target.mBtnRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel_result, "field 'mCancelResult'");
    target.mCancelResult = (TextView) view;
    // The description names only the method, so this view must exist in the layout even though no
    // field keeps it.
    view = finder.findRequiredView(source, R.id.goto_money, "method 'onClick'");
    // Both listeners call the same onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(CancelResultActivity target) {
    target.mTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mCancelResult = null;
  }
}
