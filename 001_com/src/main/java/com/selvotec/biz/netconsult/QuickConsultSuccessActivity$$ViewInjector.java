/*
 * Binds QuickConsultSuccessActivity's views: inject looks up two required TextViews and wires the
 * home and order-detail views to the activity's click methods, and reset clears the two TextView
 * fields.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class QuickConsultSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.QuickConsultSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.line2, "field 'mLine2'");
    target.mLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home, "method 'onHomeClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap calls onHomeClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onHomeClick(

          );
        }
      });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.order_detail, "method 'onOrderDetailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onOrderDetailClick(

          );
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  public static void reset(com.selvotec.biz.netconsult.QuickConsultSuccessActivity target) {
    target.mLine1 = null;
    target.mLine2 = null;
  }
}
