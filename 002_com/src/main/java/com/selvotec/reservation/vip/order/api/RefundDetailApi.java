/*
 * Fetches refund details for an order and hands the outcome to VipRefundFragment unchanged.
 * successCallBack receives the RefundDetailEntity, and errorCallBack receives the code and
 * message.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.order.VipRefundFragment;
import com.selvotec.reservation.vip.order.entity.RefundDetailEntity;

public class RefundDetailApi extends AbsAPIRequestNew<VipRefundFragment, RefundDetailEntity> {
    public RefundDetailApi(VipRefundFragment reference, String orderId, String orderType) {
        super(reference);
        // Both orderId and orderType come from the caller, so the fragment decides which order
        // type the request asks about.
        putParams("orderId", orderId);
        putParams("orderType", orderType);
    }

    @Override
    public Class<RefundDetailEntity> getClazz() {
        return RefundDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_showRefundDetail";
    }

    @Override
    public void onSuccess(VipRefundFragment vipRefundFragment, RefundDetailEntity refundDetailEntity) {
        vipRefundFragment.successCallBack(refundDetailEntity);
    }

    @Override
    public void onError(VipRefundFragment vipRefundFragment, int errorCode, String msg) {
        vipRefundFragment.errorCallBack(errorCode,msg);
    }
}
