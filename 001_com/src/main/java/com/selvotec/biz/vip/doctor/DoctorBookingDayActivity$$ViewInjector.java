/*
 * Binds DoctorBookingDayActivity's view fields to their layout views and routes its clicks to
 * onClick. inject looks up each view by id in source through the finder, casts it to the field's
 * type and stores it on target. It puts a DebouncingOnClickListener that forwards to
 * target.onClick on four views: the order button and three layer views that are wired for clicks
 * but not kept in fields. reset sets the seven stored fields back to null and does not remove the
 * click listeners.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorBookingDayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.DoctorBookingDayActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field or method in
    // that failure message.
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
    // The order button is the only view here that is both stored in a field and given a click
    // listener.
    view = finder.findRequiredView(source, R.id.doctor_booking_btn, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_booking_day_layout, "field 'dayLayout'");
    target.dayLayout = (LinearLayout) view;
    // The three layer views are looked up only to attach listeners, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.doctor_booking_layer_transparent, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_booking_layer_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_booking_layer_off, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Clears only the seven fields that inject set on target.
   */
  public static void reset(com.selvotec.biz.vip.doctor.DoctorBookingDayActivity target) {
    target.gridView = null;
    target.tvDay = null;
    target.layTip = null;
    target.tvTip = null;
    target.tv_workPosition = null;
    target.btnOrder = null;
    target.dayLayout = null;
  }
}
