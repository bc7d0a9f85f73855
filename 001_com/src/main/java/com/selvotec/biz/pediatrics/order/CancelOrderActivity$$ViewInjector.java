/*
 * Binds CancelOrderActivity's three title-bar views from the given source by resource id, and
 * sends clicks on the left title button to the activity's onClick. reset clears those same three
 * fields. findRequiredView takes a description naming the field, and fails when the id is missing
 * from the source.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CancelOrderActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final CancelOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = (TextView) view;
    // The DebouncingOnClickListener's doClick passes the clicked view to target.onClick, which
    // then switches on the view id.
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
  }

  public static void reset(CancelOrderActivity target) {
    target.mTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
  }
}
