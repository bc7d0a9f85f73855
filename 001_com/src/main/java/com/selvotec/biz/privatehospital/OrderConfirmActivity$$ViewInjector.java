/*
 * Binds the title-bar views of OrderConfirmActivity: inject finds the required tv_title and
 * btn_title_right views in source and stores them as TextViews on the target, and reset sets both
 * fields back to null.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderConfirmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
  }

  public static void reset(OrderConfirmActivity target) {
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
