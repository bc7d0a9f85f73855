/*
 * Wires the business-place screen's list and scroll views into the activity. It also sends clicks
 * on the transparent layer and the close button to the activity's onClick; reset clears the two
 * view fields.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

@SuppressWarnings("ALL") public class DoctorBusinessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorBusinessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctor_booking_business_place_list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.doctor_booking_business_time_scroll, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    // Both views share one debounced listener type and onClick. The activity then tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.doctor_booking_business_layer_transparent, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_booking_business_layer_off, "method 'onClick'");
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
   * Only the two view fields are nulled; the click listeners stay on their views.
   */
  public static void reset(DoctorBusinessActivity target) {
    target.listView = null;
    target.scrollView = null;
  }
}
