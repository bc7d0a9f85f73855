/*
 * Binds OrderConfirmActivity's progress layout and loading text to its fields and routes clicks on
 * the back icon to its onClick; reset clears the two view fields.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

public class OrderConfirmActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing, and the quoted text names the field or method
   * that needed it.
   */
  public static void inject(ButterKnife.Finder finder, final OrderConfirmActivity target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
      target.llProgress = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'");
      target.tvLoading = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(
            view
          );
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listener stays attached to the back icon.
   */
  public static void reset(OrderConfirmActivity target) {
    target.llProgress = null;
    target.tvLoading = null;
  }
}
