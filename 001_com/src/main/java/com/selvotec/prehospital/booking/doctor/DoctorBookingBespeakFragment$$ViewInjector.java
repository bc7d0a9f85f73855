/*
 * Connects the fields and click handlers of DoctorBookingBespeakFragment to the views of its
 * inflated layout. inject looks each view up by id in source and casts it to the field's type. For
 * the three time-slot buttons it also installs click listeners that call the fragment's handler.
 * reset nulls all fifteen fields again. inject must run before the fragment touches any of these
 * fields, which its init ensures by calling ButterKnife.inject first.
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

public class DoctorBookingBespeakFragment$$ViewInjector
{
  /**
   * findRequiredView throws if an id is missing from source, with the quoted text naming the
   * field. A layout lacking any of these ids therefore fails here rather than later with a null
   * view. target is final because the anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorBookingBespeakFragment target, Object source)
  {
    target.pre_fragment_booking_bespeak_calendar = ((PreCalendarView)finder.findRequiredView(source, R.id.pre_fragment_booking_bespeak_calendar, "field 'pre_fragment_booking_bespeak_calendar'"));
    target.pre_view_booking_docdetail_pic = ((ImageView)finder.findRequiredView(source, R.id.pre_view_booking_docdetail_pic, "field 'pre_view_booking_docdetail_pic'"));
    target.pre_view_booking_docdetail_name = ((TextView)finder.findRequiredView(source, R.id.pre_view_booking_docdetail_name, "field 'pre_view_booking_docdetail_name'"));
    target.pre_view_booking_docdetail_distinction = ((TextView)finder.findRequiredView(source, R.id.pre_view_booking_docdetail_distinction, "field 'pre_view_booking_docdetail_distinction'"));
    target.pre_view_booking_docdetail_hospital = ((TextView)finder.findRequiredView(source, R.id.pre_view_booking_docdetail_hospital, "field 'pre_view_booking_docdetail_hospital'"));
    target.pre_view_booking_docdetail_bookingcount = ((TextView)finder.findRequiredView(source, R.id.pre_view_booking_docdetail_bookingcount, "field 'pre_view_booking_docdetail_bookingcount'"));
    target.booking_bespeak_morning_comment = ((TextView)finder.findRequiredView(source, R.id.tv_booking_bespeak_morning_comment, "field 'booking_bespeak_morning_comment'"));
    // A single lookup serves both the field and the click binding, so its description names both.
    View morningView = finder.findRequiredView(source, R.id.pre_fragment_booking_bespeak_morning, "field 'pre_fragment_booking_bespeak_morning' and method 'onMorning'");
    target.pre_fragment_booking_bespeak_morning = ((Button)morningView);
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // posted its re-enable, so a fast double tap reaches the fragment once.
    morningView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        // The clicked view is passed on, though onMorning, onAfternoon and onEvening don't read
        // it.
        target.onMorning(view);
      }
    });
    target.booking_bespeak_afternoon_comment = ((TextView)finder.findRequiredView(source, R.id.tv_booking_bespeak_afternoon_comment, "field 'booking_bespeak_afternoon_comment'"));
    View afternoonView = finder.findRequiredView(source, R.id.pre_fragment_booking_bespeak_afternoon, "field 'pre_fragment_booking_bespeak_afternoon' and method 'onAfternoon'");
    target.pre_fragment_booking_bespeak_afternoon = ((Button)afternoonView);
    afternoonView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onAfternoon(view);
      }
    });
    target.booking_bespeak_evening_comment = ((TextView)finder.findRequiredView(source, R.id.tv_booking_bespeak_evening_comment, "field 'booking_bespeak_evening_comment'"));
    View eveningView = finder.findRequiredView(source, R.id.pre_fragment_booking_bespeak_evening, "field 'pre_fragment_booking_bespeak_evening' and method 'onEvening'");
    target.pre_fragment_booking_bespeak_evening = ((Button)eveningView);
    eveningView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onEvening(view);
      }
    });
    // The three row layouts get no listener; the fragment only switches their orientation.
    target.layout_booking_bespeak_morning = ((LinearLayout)finder.findRequiredView(source, R.id.layout_booking_bespeak_morning, "field 'layout_booking_bespeak_morning'"));
    View afternoonLayout = finder.findRequiredView(source, R.id.layout_booking_bespeak_afternoon, "field 'layout_booking_bespeak_afternoon'");
    target.layout_booking_bespeak_afternoon = ((LinearLayout)afternoonLayout);
    View eveningLayout = finder.findRequiredView(source, R.id.layout_booking_bespeak_evening, "field 'layout_booking_bespeak_evening'");
    target.layout_booking_bespeak_evening = ((LinearLayout)eveningLayout);
  }
  
  /**
   * Clears exactly the fields set in inject, dropping the fragment's references to the views; any
   * later use of them by the fragment throws NullPointerException.
   */
  public static void reset(DoctorBookingBespeakFragment target)
  {
    target.pre_fragment_booking_bespeak_calendar = null;
    target.pre_view_booking_docdetail_pic = null;
    target.pre_view_booking_docdetail_name = null;
    target.pre_view_booking_docdetail_distinction = null;
    target.pre_view_booking_docdetail_hospital = null;
    target.pre_view_booking_docdetail_bookingcount = null;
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
