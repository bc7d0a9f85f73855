/*
 * Binds OrderConfirmFragment's layout views to its fields and routes the confirm button's clicks
 * to its onClick. inject looks up each id with findRequiredView, and the quoted text names the
 * field or method it belongs to. reset clears those fields again.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.reservation.R;

public class OrderConfirmFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderConfirmFragment target, Object source) {
    View view;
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
    // The confirm button is not stored in any field. It is only looked up so that its click can be
    // wired to target.onClick.
    view = finder.findRequiredView(source, R.id.btn_confirm_order, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat taps before it forwards a click to the
    // fragment's onClick.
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

  /**
   * Only the stored fields are nulled. The listener set on the confirm button stays attached to
   * that view.
   */
  public static void reset(OrderConfirmFragment target) {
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
