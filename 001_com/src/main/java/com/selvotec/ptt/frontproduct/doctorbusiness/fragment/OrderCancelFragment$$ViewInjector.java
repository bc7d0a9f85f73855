/*
 * Binds OrderCancelFragment's view fields to the widgets in a layout, and later clears them.
 * inject first lets BaseConsultOrderFragment's injector bind the inherited fields, then looks up
 * each id under source through the finder and casts the view to the field's type; reset does the
 * same in order, base first, then nulls each field.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderCancelFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderCancelFragment target, Object source) {
    com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BaseConsultOrderFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws when the id is not found under source, and the quoted field name is
    // used in that error; a widget of another class fails at the cast below.
    view = finder.findRequiredView(source, R.id.look_refund_detail, "field 'refundDetail'");
    target.refundDetail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pay_again, "field 'payAgain'");
    target.payAgain = (Button) view;
    view = finder.findRequiredView(source, R.id.contact_assistant, "field 'contactAssistant'");
    target.contactAssistant = (Button) view;
    view = finder.findRequiredView(source, R.id.layout_pay_again, "field 'layoutPayAgain'");
    target.layoutPayAgain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.refund_line, "field 'refundLine'");
    // refundLine is declared as a plain View, so it needs no cast.
    target.refundLine = view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderCancelFragment target) {
    com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BaseConsultOrderFragment$$ViewInjector.reset(target);
    target.refundDetail = null;
    target.payAgain = null;
    target.contactAssistant = null;
    target.layoutPayAgain = null;
    target.refundLine = null;
  }
}
