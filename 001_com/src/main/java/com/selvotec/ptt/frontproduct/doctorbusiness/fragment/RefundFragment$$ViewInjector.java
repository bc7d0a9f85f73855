/*
 * Looks up the refund screen's price and status texts and its two detail containers by id, then
 * casts them and stores them on the fragment. reset nulls the same four fields. inject must run on
 * the inflated layout before RefundFragment reads them.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class RefundFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final RefundFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'tv_refund_price'");
		target.tv_refund_price = (TextView) view;
		view = finder.findRequiredView(source, R.id.order_status, "field 'order_status'");
		target.order_status = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_refund_detail, "field 'll_refund_detail'");
		target.ll_refund_detail = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
		target.ll_detail = (LinearLayout) view;
	}

	public static void reset(RefundFragment target)
	{
		target.tv_refund_price = null;
		target.order_status = null;
		target.ll_refund_detail = null;
		target.ll_detail = null;
	}
}
