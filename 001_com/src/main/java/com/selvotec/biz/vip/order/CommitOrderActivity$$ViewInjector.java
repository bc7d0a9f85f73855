/*
 * Binds CommitOrderActivity's title and right-button TextViews from the given source. inject must
 * run before either field is read, and reset clears both fields again.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CommitOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.CommitOrderActivity target, Object source) {
    View view;
    // findRequiredView uses the quoted field name in its report when no view with this id exists
    // in source.
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
  }

  public static void reset(com.selvotec.biz.vip.order.CommitOrderActivity target) {
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
