/*
 * Binds CashiersActivity's title, progress layout and loading label from the source, and sends
 * clicks on iv_back to the activity's onClick. iv_back is looked up only for its listener, so
 * reset nulls just the three field references.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CashiersActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final CashiersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
    target.llProgress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'");
    target.tvLoading = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Clicks go through a DebouncingOnClickListener; onClick then opens the give-up dialog.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(CashiersActivity target) {
    target.tvTitle = null;
    target.llProgress = null;
    target.tvLoading = null;
  }
}
