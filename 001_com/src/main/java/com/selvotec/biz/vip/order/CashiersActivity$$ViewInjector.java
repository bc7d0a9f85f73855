/*
 * Binds CashiersActivity's title, progress layout and loading text by ID into its fields. The back
 * icon's clicks go through a debouncing listener to the activity's onClick, which opens the leave
 * dialog. reset clears the three fields and leaves the listener in place.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CashiersActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashiersActivity target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the ID, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
    target.llProgress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'");
    target.tvLoading = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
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
