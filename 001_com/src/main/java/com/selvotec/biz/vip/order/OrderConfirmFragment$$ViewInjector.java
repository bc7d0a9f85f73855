/*
 * Binds the confirm-order screen's views into an OrderConfirmFragment and clears them again.
 * inject looks up eight views by id in the source, casts each into the matching target field, then
 * routes the confirm button's clicks to the fragment's onClick. reset nulls those same fields so
 * the fragment no longer holds its views once they are torn down.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class OrderConfirmFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.selvotec.biz.vip.order.OrderConfirmFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so a
    // layout missing any of these views is caught at inject time rather than as a later null
    // field.
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
    target.tvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_number_value, "field 'tvSerialNumberValue'");
    target.tvSerialNumberValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_appointment_date_value, "field 'tvAppointmentDateValue'");
    target.tvAppointmentDateValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_place_value, "field 'tvPlaceValue'");
    target.tvPlaceValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.ll_order_notices, "field 'llOrderNotices'");
    target.llOrderNotices = (LinearLayout) view;
    // The button is not kept in a field; only its click listener is set.
    view = finder.findRequiredView(source, R.id.btn_confirm_order, "method 'onClick'");
    // The debouncing listener filters rapid repeat taps before forwarding them to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the eight view fields; the click listener set in inject stays on the button view.
   */
  public static void reset(com.selvotec.biz.vip.order.OrderConfirmFragment target) {
    target.tvDoctorName = null;
    target.tvDoctorGrade = null;
    target.tvDoctorHospital = null;
    target.tvSerialNumberValue = null;
    target.tvAppointmentDateValue = null;
    target.tvPlaceValue = null;
    target.ivDoctorHead = null;
    target.llOrderNotices = null;
  }
}
