/*
 * Binds and unbinds the four MedicineRefundFragment views. inject looks up each id in source with
 * findRequiredView, which fails with the field's name when a view is missing, then casts the view
 * and stores it in the fragment's package-private field. reset sets the same fields back to null.
 */
package com.selvotec.biz.medicine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MedicineRefundFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MedicineRefundFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderId = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tvRefundReason'");
        target.tvRefundReason = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tvRefundMoney'");
        target.tvRefundMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_refund_tree_view, "field 'llRefundTreeView'");
        target.llRefundTreeView = (LinearLayout) view;
    }

    /**
     * Reached through ButterKnife.reset in the fragment's onDestroyView, so the fragment holds no
     * views once they are gone.
     */
    public static void reset(MedicineRefundFragment target)
    {
        target.tvOrderId = null;
        target.tvRefundReason = null;
        target.tvRefundMoney = null;
        target.llRefundTreeView = null;
    }
}
