/*
 * Binds DoctorRegisterBespeakFragment's view fields to the views of its inflated layout and wires
 * its three slot buttons to their click handlers. inject looks up each id with findRequiredView,
 * casts the view to the field's type and stores it on the target. The three buttons also get a
 * listener that forwards taps to onMorning, onAfternoon or onEvening. reset nulls the fields
 * inject set, so inject has to run again before those fields are used.
 */
package com.selvotec.prehospital.booking.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.prehospital.booking.components.PreCalendarView;

public class DoctorRegisterBespeakFragment$$ViewInjector {
  /**
   * source is the root the finder searches. The quoted string names the field and, for buttons,
   * the handler; it is only used to describe a missing view in the error findRequiredView raises.
   * A layout lacking any of these ids therefore fails here, not later with a null field.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorRegisterBespeakFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_fragment_booking_bespeak_calendar, "field 'pre_fragment_booking_bespeak_calendar'");
    target.pre_fragment_booking_bespeak_calendar = (PreCalendarView) view;
    view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_pic, "field 'pre_view_booking_docdetail_pic'");
    target.pre_view_booking_docdetail_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_name, "field 'pre_view_booking_docdetail_name'");
    target.pre_view_booking_docdetail_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_distinction, "field 'pre_view_booking_docdetail_distinction'");
    target.pre_view_booking_docdetail_distinction = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_hospital, "field 'pre_view_booking_docdetail_hospital'");
    target.pre_view_booking_docdetail_hospital = (TextView) view;
    // The three remark views use ids with a tv_ prefix that the fields drop, so the description
    // string names the field rather than the id.
    view = finder.findRequiredView(source, R.id.tv_booking_bespeak_morning_comment, "field 'booking_bespeak_morning_comment'");
    target.booking_bespeak_morning_comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_fragment_booking_bespeak_morning, "field 'pre_fragment_booking_bespeak_morning' and method 'onMorning'");
    target.pre_fragment_booking_bespeak_morning = (Button) view;
    // The listener captures the final target, so the button keeps calling this fragment instance.
    // The debouncing base class ignores taps that arrive in quick succession, which keeps one
    // press from opening the dialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onMorning(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_booking_bespeak_afternoon_comment, "field 'booking_bespeak_afternoon_comment'");
    target.booking_bespeak_afternoon_comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_fragment_booking_bespeak_afternoon, "field 'pre_fragment_booking_bespeak_afternoon' and method 'onAfternoon'");
    target.pre_fragment_booking_bespeak_afternoon = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onAfternoon(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_booking_bespeak_evening_comment, "field 'booking_bespeak_evening_comment'");
    target.booking_bespeak_evening_comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_fragment_booking_bespeak_evening, "field 'pre_fragment_booking_bespeak_evening' and method 'onEvening'");
    target.pre_fragment_booking_bespeak_evening = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onEvening(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_booking_bespeak_morning, "field 'layout_booking_bespeak_morning'");
    target.layout_booking_bespeak_morning = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_booking_bespeak_afternoon, "field 'layout_booking_bespeak_afternoon'");
    target.layout_booking_bespeak_afternoon = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_booking_bespeak_evening, "field 'layout_booking_bespeak_evening'");
    target.layout_booking_bespeak_evening = (LinearLayout) view;
  }

  /**
   * Clears the same fourteen fields inject sets and leaves the listeners on the views in place.
   * Keep both lists in step when a binding is added.
   */
  public static void reset(DoctorRegisterBespeakFragment target) {
    target.pre_fragment_booking_bespeak_calendar = null;
    target.pre_view_booking_docdetail_pic = null;
    target.pre_view_booking_docdetail_name = null;
    target.pre_view_booking_docdetail_distinction = null;
    target.pre_view_booking_docdetail_hospital = null;
    target.booking_bespeak_morning_comment = null;
    target.pre_fragment_booking_bespeak_morning = null;
    target.booking_bespeak_afternoon_comment = null;
    target.pre_fragment_booking_bespeak_afternoon = null;
    target.booking_bespeak_evening_comment = null;
    target.pre_fragment_booking_bespeak_evening = null;
    target.layout_booking_bespeak_morning = null;
    target.layout_booking_bespeak_afternoon = null;
    target.layout_booking_bespeak_evening = null;
  }
}
