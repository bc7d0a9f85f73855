/*
 * Binds the success screen's order-detail button and two text views into the activity; the
 * button's debounced listener sends its taps to onViewClicked.
 */
package com.selvotec.shoushudan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SurgeryAppointmentSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SurgeryAppointmentSuccessActivity target, Object source) {
    View view;
    // The cast requires a Button, or a subclass of it, under this id in the layout.
    view = finder.findRequiredView(source, R.id.btn_go_order_detail, "field 'btnGoOrderDetail' and method 'onViewClicked'");
    target.btnGoOrderDetail = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_content_2, "field 'tvContent2'");
    target.tvContent2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content_4, "field 'tvContent4'");
    target.tvContent4 = (TextView) view;
  }

  /**
   * Clears the three fields; the button's listener stays on the view.
   */
  public static void reset(SurgeryAppointmentSuccessActivity target) {
    target.btnGoOrderDetail = null;
    target.tvContent2 = null;
    target.tvContent4 = null;
  }
}
