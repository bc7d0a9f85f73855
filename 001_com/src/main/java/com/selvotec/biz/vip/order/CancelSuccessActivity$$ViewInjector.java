/*
 * Binds CancelSuccessActivity's tip text view and connects two separate views to the activity's
 * onClick through debouncing listeners. reset clears only the text field and leaves both listeners
 * attached.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CancelSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.CancelSuccessActivity target, Object source) {
    View view;
    // This is a required lookup: a layout without this id makes inject fail rather than leave
    // tv_tip_info null.
    view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tv_tip_info'");
    target.tv_tip_info = (TextView) view;
    view = finder.findRequiredView(source, 2131296841, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The view variable is reused for the next lookup. The first listener is already attached, so
    // reassigning the variable does not detach it.
    view = finder.findRequiredView(source, 2131298438, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.vip.order.CancelSuccessActivity target) {
    target.tv_tip_info = null;
  }
}
