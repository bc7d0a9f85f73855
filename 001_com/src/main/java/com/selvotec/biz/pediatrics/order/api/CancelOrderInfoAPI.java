/*
 * Fetches the cancellation description for a reservation order so the cancel screen can use it.
 * The order id goes out as "reservOrderId" to "reservation_getConfirmCancelDesc". The parsed
 * CancelOrderInfoEntity is then handed whole to CancelOrderFragment.getAllInfo.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.order.CancelOrderFragment;
import com.selvotec.biz.pediatrics.order.entity.CancelOrderInfoEntity;

/**
 * 获取取消订单理由
 */
public class CancelOrderInfoAPI extends AbsAPIRequestNew<CancelOrderFragment, CancelOrderInfoEntity> {

    public CancelOrderInfoAPI(CancelOrderFragment fragment, String reservationId) {
        super(fragment);
        putParams("reservOrderId", reservationId);
    }

    @Override
    public Class<CancelOrderInfoEntity> getClazz() {
        return CancelOrderInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_getConfirmCancelDesc";
    }

    @Override
    public void onSuccess(CancelOrderFragment cancelOrderFragment, CancelOrderInfoEntity cancelOrderInfoEntity) {
        // Success is the only path that reaches the fragment, because the error callback below
        // leaves it unchanged.
        cancelOrderFragment.getAllInfo(cancelOrderInfoEntity);
    }

    @Override
    public void onError(CancelOrderFragment cancelOrderFragment, int errorCode, String msg) {

    }

}
