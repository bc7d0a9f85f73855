/*
 * Loads one order's details from "registration_orderdetail" with the order id under the key
 * "orderId". Success hands the OrderDetailEntity to onCallBack; failure first marks the fragment
 * as being in its error state, then passes code and message to defaultErrorHandle. Unlike the
 * cancel requests, no loading dialog is dismissed here.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.OrderDetailFragment;
import com.selvotec.biz.privatehospital.entity.OrderDetailEntity;

public class OrderDetailApi extends AbsAPIRequestNew<OrderDetailFragment, OrderDetailEntity> {

    public OrderDetailApi(OrderDetailFragment reference, String reservOrderId) {
        super(reference);
        putParams("orderId", reservOrderId);
    }

    @Override
    public Class<OrderDetailEntity> getClazz() {
        return OrderDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_orderdetail";
    }

    @Override
    public void onSuccess(OrderDetailFragment orderDetailFragment, OrderDetailEntity orderDetailEntity) {
        orderDetailFragment.onCallBack(orderDetailEntity);
    }

    @Override
    public void onError(OrderDetailFragment orderDetailFragment, int errorCode, String msg) {
        orderDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        orderDetailFragment.defaultErrorHandle(errorCode,msg);
    }
}
