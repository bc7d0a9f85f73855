/*
 * Binds InvoiceActivity's views from a source: each required id is found and cast into the
 * matching field. ll_no_invoice and tv_add_invoice get click listeners that forward to
 * noInvoiceOnClick and addInvoiceOnClick. tv_add_invoice is bound only to its method, so it has no
 * field to clear. reset nulls the six view fields and leaves the click listeners in place.
 */
package com.selvotec.biz.medicine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class InvoiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.medicine.InvoiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_invoice_empty, "field 'llInvoiceEmpty'");
    target.llInvoiceEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_invoice_info, "field 'llInvoiceInfo'");
    target.llInvoiceInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rv_invoice_list, "field 'rvInvoiceList'");
    target.rvInvoiceList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_no_invoice, "field 'tvNoInvoice'");
    target.tvNoInvoice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_no_invoice, "field 'llNoInvoice' and method 'noInvoiceOnClick'");
    target.llNoInvoice = (LinearLayout) view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so one
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.noInvoiceOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = (ImageView) view;
    // This view is looked up only to attach the listener; no field is assigned.
    view = finder.findRequiredView(source, R.id.tv_add_invoice, "method 'addInvoiceOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addInvoiceOnClick(view);
      }
    });
  }

  public static void reset(InvoiceActivity target) {
    target.llInvoiceEmpty = null;
    target.llInvoiceInfo = null;
    target.rvInvoiceList = null;
    target.tvNoInvoice = null;
    target.llNoInvoice = null;
    target.ivChecked = null;
  }
}
