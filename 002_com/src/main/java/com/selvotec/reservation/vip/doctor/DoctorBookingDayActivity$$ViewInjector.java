/*
 * Wires the booking-day screen's views into the activity's fields and sends clicks from four views
 * to its one onClick method. The views are the order button, the transparent layer, the back
 * button and the close button. reset clears the field references again.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

@SuppressWarnings("ALL") public class DoctorBookingDayActivity$$ViewInjector {
  /**
   * Each findRequiredView looks up the id in source and fails with the quoted field or method name
   * if the layout lacks it. Each cast assumes the layout declares that widget type.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorBookingDayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctor_booking_day_grid, "field 'gridView'");
    target.gridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.doctor_booking_layer_day, "field 'tvDay'");
    target.tvDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_booking_day_tip_layout, "field 'layTip'");
    target.layTip = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.doctor_booking_day_tip, "field 'tvTip'");
    target.tvTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_workPosition, "field 'tv_workPosition'");
    target.tv_workPosition = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_booking_btn, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = (Button) view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives straight after another.
    // onClick then switches on the view id to tell the four views apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only this lookup casts inline. dayLayout is not given a listener, so it ends up bound the
    // same way as the fields above.
    target.dayLayout = (LinearLayout) finder.findRequiredView(source, R.id.doctor_booking_day_layout, "field 'dayLayout'");
    view = finder.findRequiredView(source, R.id.doctor_booking_layer_transparent, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_booking_layer_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_booking_layer_off, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the seven view fields that inject set. The listeners on the four clickable views are
   * left in place.
   */
  public static void reset(DoctorBookingDayActivity target) {
    target.gridView = null;
    target.tvDay = null;
    target.layTip = null;
    target.tvTip = null;
    target.tv_workPosition = null;
    target.btnOrder = null;
    target.dayLayout = null;
  }
}
