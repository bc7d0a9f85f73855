/*
 * Submits a cancellation for a reservation order from the order detail screen. It posts only the
 * order id, under "reservOrderId", to "reservation_submitCancelReason" and parses the reply as
 * SubmitCancelReasonEntity. On success the detail fragment's onCancelOrderApiSuccess is called,
 * and the parsed entity is not passed on.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.OrderDetailFragment;
import com.selvotec.biz.pediatrics.order.entity.SubmitCancelReasonEntity;

/**
 * 提交取消原因
 */
public class CancelOrderAPI extends AbsAPIRequestNew<OrderDetailFragment, SubmitCancelReasonEntity> {

    public CancelOrderAPI(OrderDetailFragment fragment, String reservationId) {
        super(fragment);
        // No "desc" parameter is added here, unlike SubmitCancelReasonAPI, which targets the same
        // endpoint with a reason text.
        putParams("reservOrderId", reservationId);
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
    public void onSuccess(OrderDetailFragment orderDetailFragment, SubmitCancelReasonEntity cancelOrderInfoEntity) {
        orderDetailFragment.onCancelOrderApiSuccess();
    }

    @Override
    public void onError(OrderDetailFragment orderDetailFragment, int errorCode, String msg) {
        // Failures only show the server message in a long toast; the fragment is not called.
        ToastUtil.longShow(msg);
    }

}
