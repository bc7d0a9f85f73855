/*
 * Binds PaySuccessActivity's views for ButterKnife. inject looks up two TextViews and stores them
 * in the activity's fields. It then attaches debounced click listeners to four views, and each
 * listener forwards to the activity's single onClick, which switches on the view id. reset clears
 * the two stored fields.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

public class PaySuccessActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of the four ids fails while injecting instead
   * of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final PaySuccessActivity target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tv_tip_info'");
    target.tv_tip_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_contact_doctor_assistant, "field 'tvContactDoctorAssistant' and method 'onClick'");
    target.tvContactDoctorAssistant = (TextView) view;
    // ButterKnife's debouncing listener drops a repeat click that comes right after the last one,
    // so a double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view and the next two get only a listener and are not stored in a field.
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
    view = finder.findRequiredView(source, R.id.btn_back_to_page, "method 'onClick'");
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
   * Only the stored fields are cleared; the click listeners stay on the views.
   */
  public static void reset(PaySuccessActivity target) {
    target.tv_tip_info = null;
    target.tvContactDoctorAssistant = null;
  }
}
