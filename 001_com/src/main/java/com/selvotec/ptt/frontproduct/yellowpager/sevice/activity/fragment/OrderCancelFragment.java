package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment;

import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

/**
 * The cancelled orders page of the order list.
 */
public class OrderCancelFragment extends BaseOrderFragment {

    @Override
    protected String getStatus() {
        return MyOrderIntegrateV2Activity.STATUS_CANCEL;
    }
}
