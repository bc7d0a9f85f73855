/*
 * Binds BuyServicePackActivity's views. inject looks up the progress layout and the loading text
 * by ID, assigns them to the activity's fields, and sends the back icon's clicks to the activity's
 * onClick through a debouncing listener. reset clears the two fields and leaves the listener on
 * the view.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class BuyServicePackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyServicePackActivity target, Object source) {
    View view;
    // findRequiredView throws when the ID is missing from the layout; the quoted text names the
    // target in that error.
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

  public static void reset(BuyServicePackActivity target) {
    target.llProgress = null;
    target.tvLoading = null;
  }
}
