package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment;

import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

/**
 * The completed orders page of the order list.
 */
public class OrderFinishFragment extends BaseOrderFragment {

    @Override
    protected String getStatus() {
        return MyOrderIntegrateV2Activity.STATUS_COMPLETED;
    }
}
