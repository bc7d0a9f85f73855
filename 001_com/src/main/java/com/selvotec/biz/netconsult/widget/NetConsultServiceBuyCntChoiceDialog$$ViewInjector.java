/*
 * Binds views from a source into the fields of NetConsultServiceBuyCntChoiceDialog and routes four
 * views' clicks to its onClick. inject looks up each id with findRequiredView, which fails with
 * the quoted field or method description when the id is absent. reset clears the fields
 * afterwards.
 */
package com.selvotec.biz.netconsult.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class NetConsultServiceBuyCntChoiceDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NetConsultServiceBuyCntChoiceDialog target, Object source) {
        View view;
        // Each view is cast to its field's declared type, so a view of another type throws
        // ClassCastException here.
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_service_intro, "field 'tvServiceIntro'");
        target.tvServiceIntro = (TextView) view;
        view = finder.findRequiredView(source, R.id.ib_cnt_reduce, "field 'ibCntReduce' and method 'onClick'");
        target.ibCntReduce = (ImageButton) view;
        // Clicks pass through DebouncingOnClickListener, which ignores clicks arriving too soon
        // after one it is handling, then go to target.onClick, which branches on the view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_cnt, "field 'tvCnt'");
        target.tvCnt = (TextView) view;
        view = finder.findRequiredView(source, R.id.ib_cnt_add, "field 'ibCntAdd' and method 'onClick'");
        target.ibCntAdd = (ImageButton) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Close and confirm have no field; only a click listener is set on them.
        view = finder.findRequiredView(source, R.id.ib_close, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(NetConsultServiceBuyCntChoiceDialog target) {
        // Only the five fields are cleared; the click listeners stay attached to their views.
        target.tvTotalPrice = null;
        target.tvServiceIntro = null;
        target.ibCntReduce = null;
        target.tvCnt = null;
        target.ibCntAdd = null;
    }
}
