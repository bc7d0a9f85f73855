/*
 * Binds the invoice editing screen's views to AddInvoiceActivity fields and routes clicks to its
 * onClick. inject must run after the layout exists, because findRequiredView throws an exception
 * naming the field or method when an id is absent. reset clears the same eight fields afterwards.
 * All four click targets share one onClick, which tells them apart by view id.
 */
package com.selvotec.biz.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AddInvoiceActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.medicine.AddInvoiceActivity target, Object source)
    {
        View view;
        // Each lookup is followed by an unchecked cast, so a view of another class under this id
        // fails with ClassCastException at injection time rather than later.
        view = finder.findRequiredView(source, R.id.iv_company, "field 'ivCompany'");
        target.ivCompany = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal'");
        target.ivPersonal = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_invoice_num, "field 'llInvoiceNum'");
        target.llInvoiceNum = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_invoice_num_tips, "field 'tvInvoiceNumTips'");
        target.tvInvoiceNumTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_title_personal, "field 'etPersonalTitle'");
        target.etPersonalTitle = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_title_company, "field 'etCompanyTitle'");
        target.etCompanyTitle = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_invoice_num, "field 'etInvoiceNum'");
        target.etInvoiceNum = (EditText) view;
        // tv_delete is both stored in a field and wired for clicks, so it is looked up only once.
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = (TextView) view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View v)
                    {
                        target.onClick(v);
                    }
                });
        // ll_company, ll_personal and tv_save are only wired for clicks and never stored, so reset
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_company, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_personal, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View v)
                    {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Nulls only the view fields set in inject; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(com.selvotec.biz.medicine.AddInvoiceActivity target)
    {
        target.ivCompany = null;
        target.ivPersonal = null;
        target.llInvoiceNum = null;
        target.tvInvoiceNumTips = null;
        target.etPersonalTitle = null;
        target.etCompanyTitle = null;
        target.etInvoiceNum = null;
        target.tvDelete = null;
    }
}
