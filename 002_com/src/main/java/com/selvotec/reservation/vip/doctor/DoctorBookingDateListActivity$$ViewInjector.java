/*
 * Binds the activity's grid and scroll view by id and routes clicks on its two dismiss layers to
 * its onClick, using ButterKnife's Finder; reset clears the two view fields.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class DoctorBookingDateListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.doctor.DoctorBookingDateListActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // binding in that error.
    view = finder.findRequiredView(source, R.id.doctor_booking_time_grid, "field 'gridView'");
    target.gridView = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.doctor_booking_time_scroll, "field 'scrollView'");
    target.scrollView = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.doctor_booking_layer_transparent, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_booking_layer_off, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the view fields are nulled; the click listeners stay attached to their views.
   */
  public static void reset(com.selvotec.reservation.vip.doctor.DoctorBookingDateListActivity target) {
    target.gridView = null;
    target.scrollView = null;
  }
}
