/*
 * Binds AppointSuccessActivity to its layout: inject looks up each id through the finder, stores
 * three views in the activity's fields, and gives four views debounced click listeners that all
 * forward to the activity's one onClick, which branches on the view id. reset undoes only the
 * field assignments.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AppointSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.AppointSuccessActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source, so
    // each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_in_some_minute_confirm_is_success, "field 'tvInSomeMinuteConfirmIsSuccess'");
    target.tvInSomeMinuteConfirmIsSuccess = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_back_to_page, "field 'btnBackToPage' and method 'onClick'");
    target.btnBackToPage = (Button) view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_contact_doctor_assistant, "field 'tvContactDoctorAssistant' and method 'onClick'");
    target.tvContactDoctorAssistant = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back icon and the detail button are looked up only to attach listeners; no field keeps
    // them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_view_appointment_detail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three fields set in inject are cleared; the click listeners stay attached to their
   * views.
   */
  public static void reset(com.selvotec.biz.vip.order.AppointSuccessActivity target) {
    target.tvInSomeMinuteConfirmIsSuccess = null;
    target.btnBackToPage = null;
    target.tvContactDoctorAssistant = null;
  }
}
