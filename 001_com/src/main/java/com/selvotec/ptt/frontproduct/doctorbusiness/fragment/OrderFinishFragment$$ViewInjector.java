/*
 * Binds OrderFinishFragment's booking info view and contact button after the base injector has
 * bound the inherited fields; reset clears the base fields first and then these two.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.BookingInfoView;

public class OrderFinishFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderFinishFragment target, Object source) {
    com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BaseConsultOrderFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws when the id is missing, and a widget of another class fails at the
    // cast.
    view = finder.findRequiredView(source, R.id.book_info_detail, "field 'bookInfo'");
    target.bookInfo = (BookingInfoView) view;
    view = finder.findRequiredView(source, R.id.contact_assistant, "field 'contactAssistant'");
    target.contactAssistant = (Button) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderFinishFragment target) {
    com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BaseConsultOrderFragment$$ViewInjector.reset(target);
    target.bookInfo = null;
    target.contactAssistant = null;
  }
}
