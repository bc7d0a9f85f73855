package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment;

import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

/**
 * The all orders page of the order list.
 */
public class OrderAllFragment extends BaseOrderFragment {

    @Override
    protected String getStatus() {
        return MyOrderIntegrateV2Activity.STATUS_ALL;
    }
}
