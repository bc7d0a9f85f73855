/*
 * Binds the views of an OrderUnPayFragment to its fields and clears them again. inject runs the
 * base fragment's binding first, so inherited fields are set before the five local ones; each
 * lookup fails with its quoted description if the id is missing from the source. reset mirrors
 * this: it clears the base fields, then nulls the local references so the fragment no longer holds
 * the views.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.BookingInfoView;

public class OrderUnPayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderUnPayFragment target, Object source) {
    BaseConsultOrderFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.order_commend_info, "field 'commendInfo'");
    target.commendInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.book_info_detail, "field 'bookInfo'");
    target.bookInfo = (BookingInfoView) view;
    view = finder.findRequiredView(source, R.id.cancel_appointment, "field 'cancelOrder'");
    target.cancelOrder = (Button) view;
    view = finder.findRequiredView(source, R.id.contact_assistant, "field 'contactAssistant'");
    target.contactAssistant = (Button) view;
    view = finder.findRequiredView(source, R.id.pay, "field 'payOrder'");
    target.payOrder = (Button) view;
  }

  public static void reset(OrderUnPayFragment target) {
    BaseConsultOrderFragment$$ViewInjector.reset(target);
    target.commendInfo = null;
    target.bookInfo = null;
    target.cancelOrder = null;
    target.contactAssistant = null;
    target.payOrder = null;
  }
}
