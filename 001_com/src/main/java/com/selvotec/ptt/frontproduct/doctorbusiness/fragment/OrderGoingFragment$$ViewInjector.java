/*
 * Binds OrderGoingFragment's booking view, cancel and contact buttons and bottom bar after the
 * base injector's fields. reset clears them in the same order, with the base fields first.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.BookingInfoView;

public class OrderGoingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderGoingFragment target, Object source) {
    com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BaseConsultOrderFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Each lookup throws if the id is missing under source and names the quoted field in the
    // error; a widget of another class fails at the cast.
    view = finder.findRequiredView(source, R.id.book_info_detail, "field 'bookInfo'");
    target.bookInfo = (BookingInfoView) view;
    view = finder.findRequiredView(source, R.id.cancel_appointment, "field 'cancelAppointment'");
    target.cancelAppointment = (Button) view;
    view = finder.findRequiredView(source, R.id.contact_assistant, "field 'contactAssistant'");
    target.contactAssistant = (Button) view;
    // This id comes from com.example.payui.R rather than the app's own R, so the layout must
    // contain a view with that library's bottom id.
    view = finder.findRequiredView(source, com.example.payui.R.id.bottom, "field 'bottom'");
    target.bottom = (LinearLayout) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderGoingFragment target) {
    com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BaseConsultOrderFragment$$ViewInjector.reset(target);
    target.bookInfo = null;
    target.cancelAppointment = null;
    target.contactAssistant = null;
    target.bottom = null;
  }
}
