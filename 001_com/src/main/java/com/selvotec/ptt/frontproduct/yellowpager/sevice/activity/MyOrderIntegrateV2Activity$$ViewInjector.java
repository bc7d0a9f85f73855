/*
 * Binds the order-list activity's five tab TextViews and its LazyViewPager from a layout source,
 * and sends clicks on all five tabs to the single handler onOrderListIndexClick. inject must run
 * before the activity reads any of these fields, and reset clears them again. The view ids here
 * must match the ids in the activity's @InjectView and @OnClick annotations.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;

public class MyOrderIntegrateV2Activity$$ViewInjector {
    /**
     * Each view is looked up with findRequiredView, so a missing id makes binding throw at that
     * view instead of leaving a null field, and the description string names the field and method
     * in that message. Each tab gets its own DebouncingOnClickListener, which drops rapid repeat
     * taps before it calls the shared handler.
     */
    public static void inject(ButterKnife.Finder finder, final MyOrderIntegrateV2Activity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager_order, "field 'viewPagerOrder'");
        target.viewPagerOrder = (LazyViewPager) view;
        view = finder.findRequiredView(source, R.id.tv_unpay, "field 'tvUnPay' and method 'onOrderListIndexClick'");
        target.tvUnPay = (TextView) view;
        // The handler tells the tabs apart by view.getId(), so the tapped view itself is passed
        // through as p0.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onOrderListIndexClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_going, "field 'tvGoing' and method 'onOrderListIndexClick'");
        target.tvGoing = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onOrderListIndexClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onOrderListIndexClick'");
        target.tvFinish = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onOrderListIndexClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onOrderListIndexClick'");
        target.tvCancel = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onOrderListIndexClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onOrderListIndexClick'");
        target.tvAll = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onOrderListIndexClick(p0);
                    }
                });
    }

    /**
     * Sets every bound field back to null so the activity no longer holds its views. A tab click
     * or an onResume refresh after this would need inject to run again first.
     */
    public static void reset(MyOrderIntegrateV2Activity target) {
        target.viewPagerOrder = null;
        target.tvUnPay = null;
        target.tvGoing = null;
        target.tvFinish = null;
        target.tvCancel = null;
        target.tvAll = null;
    }
}
