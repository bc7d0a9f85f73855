/*
 * Asks "vipdiagnosis_cancelVipOrder" to delete an order, sending the user id, the order id and the
 * fixed action "delete". Any Fragment can own the request. onSuccess and onError are empty, so
 * nothing in this class reacts to the reply.
 */
package com.selvotec.reservation.vip.order.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.order.entity.CancelVipOrder;

/**
 * 删除订单
 */
public class CancelVipOrderApi extends AbsAPIRequestNew<Fragment, CancelVipOrder> {

    public CancelVipOrderApi(Fragment reference, String userId, String orderId) {
        super(reference);
        putParams("userId", userId);
        putParams("orderId", orderId);
        // OrderCancelApi calls the same endpoint with action "PatientCancel"; only this value
        // tells the two requests apart.
        putParams("action", "delete");
    }

    @Override
    public Class<CancelVipOrder> getClazz() {
        return CancelVipOrder.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_cancelVipOrder";
    }

    @Override
    public void onSuccess(Fragment fragment, CancelVipOrder entity) {
    }

    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
    }
}
