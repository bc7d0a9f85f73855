/*
 * Binds the title text and the right title view of OrderConfirmActivity by id, and fails through
 * findRequiredView if either id is missing; reset clears both fields.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderConfirmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OrderConfirmActivity target, Object source) {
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
