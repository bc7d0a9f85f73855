/*
 * Sends a cancel request for one VIP order on behalf of a user. It can be used from any Fragment.
 * Both callbacks are empty, so neither the caller nor the user hears about the result.
 */
package com.selvotec.biz.vip.order.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.order.entity.CancelVipOrder;

/**
 * Desc:取消VIP订单
 */
public class CancelVipOrderApi extends AbsAPIRequestNew<Fragment, CancelVipOrder> {

    public CancelVipOrderApi(Fragment reference, String userId, String orderId) {
        super(reference);
        putParams("userId", userId);
        putParams("orderId", orderId);
        // The fixed action value "delete" is sent with every request this class builds.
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
    public void onSuccess(Fragment reference, CancelVipOrder response) {
    }

    @Override
    public void onError(Fragment reference, int errorCode, String msg) {
    }
}
