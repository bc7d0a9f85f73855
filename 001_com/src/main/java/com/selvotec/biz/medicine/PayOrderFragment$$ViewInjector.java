/*
 * Binds the views of a PayOrderFragment layout to that fragment's fields and connects five
 * clickable views to its onClick. inject looks up each id in source through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it on target. It then attaches a
 * DebouncingOnClickListener to tv_pay, rl_address, iv_back, ll_invoice and rl_urgent_info, and
 * each listener forwards to target.onClick. reset nulls the same fields later, so the fragment
 * stops holding those view references. inject must run before any fragment code reads these
 * fields.
 */
package com.selvotec.biz.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PayOrderFragment$$ViewInjector
{
    /**
     * findRequiredView throws when source has no view with the id instead of returning null. The
     * quoted string names the field or method in that failure message. The single local view is
     * reused for every lookup; each result is stored on target before the next lookup overwrites
     * it.
     */
    public static void inject(ButterKnife.Finder finder, final PayOrderFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.rl_address_info, "field 'rlAddressInfo'");
        target.rlAddressInfo = view;
        view = finder.findRequiredView(source, R.id.customer_phone, "field 'customerPhone'");
        target.customerPhone = (TextView)view;
        view = finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
        target.customerName = (TextView)view;
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
        target.tvAdd = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
        target.tvStoreName = (TextView)view;
        // The id ll_durg is stored in durgListView and cast to ListView, so the cast fails inside
        // inject if the layout element there is of another type.
        view = finder.findRequiredView(source, R.id.ll_durg, "field 'durgListView'");
        target.durgListView = (ListView)view;
        view = finder.findRequiredView(source, R.id.iv_urgent, "field 'ivUrgent'");
        target.ivUrgent = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_basic_urgent, "field 'tvBasicUrgent'");
        target.tvBasicUrgent = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_drug_price, "field 'tvDrugPrice'");
        target.tvDrugPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_freight_price, "field 'tvFreightPrice'");
        target.tvFreightPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.et_leave_message, "field 'etLeaveMessage'");
        target.etLeaveMessage = (EditText)view;
        view = finder.findRequiredView(source, R.id.tv_totle_price, "field 'tvTotlePrice'");
        target.tvTotlePrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
        target.tvQuantity = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_air_refuse, "field 'tvAriRefuse'");
        target.tvAriRefuse = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_urgent_price, "field 'tvUrgentPrice'");
        target.tvUrgentPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_urgent_info_price, "field 'tvUrgentInfoPrice'");
        target.tvUrgentInfoPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_urgent, "field 'rlUrgent'");
        target.rlUrgent = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_invoice_name, "field 'tvInvoiceName'");
        target.tvInvoiceName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_urgent_info, "field 'tvUrgentInfo'");
        target.tvUrgentInfo = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_line_view, "field 'llLineView'");
        target.llLineView = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tvLogisticsCostLevel, "field 'tvLogisticsCostLevel'");
        target.tvLogisticsCostLevel = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_drug_store_info, "field 'tv_drug_store_info'");
        target.tv_drug_store_info = (TextView)view;
        // The remaining lookups bind clicks, not fields. Each listener is a
        // DebouncingOnClickListener, which suppresses rapid repeat clicks. Without it, a fast
        // double tap on tv_pay could call onClick twice and start two orders.
        view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener()
            {
                @Override
                public void doClick(
                    View view)
                {
                    // All five listeners call the same target.onClick, which tells the views apart
                    // by view.getId().
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_address, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener()
            {
                @Override
                public void doClick(
                    View view)
                {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener()
            {
                @Override
                public void doClick(
                    View view)
                {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_invoice, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener()
            {
                @Override
                public void doClick(
                    View view)
                {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_urgent_info, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener()
            {
                @Override
                public void doClick(
                    View view)
                {
                    target.onClick(view);
                }
            });
    }

    /**
     * Clears exactly the 23 fields that inject assigned. The click listeners stay attached to
     * their views, and each of them still references target.
     */
    public static void reset(PayOrderFragment target)
    {
        target.rlAddressInfo = null;
        target.customerPhone = null;
        target.customerName = null;
        target.address = null;
        target.tvAdd = null;
        target.tvStoreName = null;
        target.durgListView = null;
        target.ivUrgent = null;
        target.tvBasicUrgent = null;
        target.tvDrugPrice = null;
        target.tvFreightPrice = null;
        target.etLeaveMessage = null;
        target.tvTotlePrice = null;
        target.tvQuantity = null;
        target.tvAriRefuse = null;
        target.tvUrgentPrice = null;
        target.tvUrgentInfoPrice = null;
        target.rlUrgent = null;
        target.tvInvoiceName = null;
        target.tvUrgentInfo = null;
        target.llLineView = null;
        target.tvLogisticsCostLevel = null;
        target.tv_drug_store_info = null;
    }
}
