/*
 * Sends the reason chosen for cancelling a reservation order. The order id and the reason text go
 * to "reservation_submitCancelReason" as "reservOrderId" and "desc". The parsed
 * SubmitCancelReasonEntity is passed to CancelOrderFragment.submitCancelReason. CancelOrderInfoAPI
 * feeds the same fragment its cancellation description through getAllInfo.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.CancelOrderFragment;
import com.selvotec.biz.pediatrics.order.entity.SubmitCancelReasonEntity;

/**
 * 提交取消原因
 */
public class SubmitCancelReasonAPI extends AbsAPIRequestNew<CancelOrderFragment, SubmitCancelReasonEntity> {

    public SubmitCancelReasonAPI(CancelOrderFragment fragment, String reservationId, String reason) {
        super(fragment);
        putParams("reservOrderId", reservationId);
        // The reason is sent as "desc", which is what separates this request from CancelOrderAPI's
        // call to the same endpoint.
        putParams("desc", reason);
    }

    @Override
    public Class<SubmitCancelReasonEntity> getClazz() {
        return SubmitCancelReasonEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_submitCancelReason";
    }

    @Override
    public void onSuccess(CancelOrderFragment cancelOrderFragment, SubmitCancelReasonEntity cancelOrderInfoEntity) {
        cancelOrderFragment.submitCancelReason(cancelOrderInfoEntity);
    }

    @Override
    public void onError(CancelOrderFragment cancelOrderFragment, int errorCode, String msg) {
        // Failures show the server message as a long toast and leave the fragment as it was.
        ToastUtil.longShow(msg);
    }

}
