package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.order.VipRefundFragment;
import com.selvotec.reservation.vip.order.entity.RefundDetailEntity;

/**
 * @desc 退款详情
 */
public class RefundDetailApi extends AbsAPIRequestNew<VipRefundFragment, RefundDetailEntity> {
    public RefundDetailApi(VipRefundFragment reference, String orderId, String orderType) {
        super(reference);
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
    public void onSuccess(VipRefundFragment reference, RefundDetailEntity response) {
        reference.successCallBack(response);
    }

    @Override
    public void onError(VipRefundFragment reference, int errorCode, String msg) {
        reference.errorCallBack(errorCode, msg);
    }
}
