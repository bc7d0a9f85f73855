package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.RegistrRefundFragment;
import com.selvotec.reservation.vip.order.entity.RefundDetailEntity;

/**
 * 退款明细 of a registration order: the amount, its state and the lines that make it up.
 */
public class RefundDetailApi extends AbsAPIRequestNew<RegistrRefundFragment, RefundDetailEntity> {

    public RefundDetailApi(RegistrRefundFragment reference, String orderId) {
        super(reference);
        putParams("orderId", orderId);
        putParams("orderType", "RegistrOrder");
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
    public void onSuccess(RegistrRefundFragment fragment, RefundDetailEntity entity) {
        fragment.successCallBack(entity);
    }

    @Override
    public void onError(RegistrRefundFragment fragment, int errorCode, String msg) {
        fragment.errorCallBack(errorCode, msg);
    }
}
