/*
 * Loads the doctor and order details shown on the order confirm screen. The request carries the
 * space id, the reservation ware id and the current user's id, and goes to
 * "reservation_getOrderConfimInfo". The parsed DoctorAndOrderInfo is bound through
 * OrderConfirmFragment.callBackBindData. Errors first switch the fragment to its error status and
 * then hand off to its default error handling.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.pediatrics.order.OrderConfirmFragment;
import com.selvotec.biz.pediatrics.order.entity.DoctorAndOrderInfo;

/**
 * 获取医生和订单信息
 */
public class GetDoctorAndOrderInfoApi extends AbsAPIRequestNew<OrderConfirmFragment, DoctorAndOrderInfo> {

    public GetDoctorAndOrderInfoApi(OrderConfirmFragment fragment, String spaceId, String reservWareId) {
        super(fragment);
        putParams("spaceId", spaceId);
        putParams("reservWareId", reservWareId);
        // The user id is read from User while the request is being constructed and is converted to
        // a string by concatenation. A later change of user therefore does not alter a request
        // that is already built.
        putParams("userId", "" + User.newInstance().getUserId());
    }

    @Override
    public Class<DoctorAndOrderInfo> getClazz() {
        return DoctorAndOrderInfo.class;
    }

    @Override
    public String getApi() {
        return "reservation_getOrderConfimInfo";
    }

    @Override
    public void onSuccess(OrderConfirmFragment orderConfirmFragment, DoctorAndOrderInfo doctorInfoEntity) {
        orderConfirmFragment.callBackBindData(doctorInfoEntity);
    }

    @Override
    public void onError(OrderConfirmFragment orderConfirmFragment, int errorCode, String errorMessage) {
        // FRAGMENT_STATUS_ERROR: error status
        orderConfirmFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        // This runs after the status change, so default handling sees the fragment already in
        // error status.
        orderConfirmFragment.defaultErrorHandle(errorCode, errorMessage);
    }

}
