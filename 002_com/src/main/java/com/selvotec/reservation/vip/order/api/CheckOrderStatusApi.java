/*
 * Checks an order against "vipdiagnosis_isStopAdmissionOrTimeOut" for OrderConfirmFragment,
 * sending the order id as the only parameter. A reply goes straight to processOrderStatus, which
 * decides what follows. On error the fragment's one-click flag is set back to true and the server
 * message is shown in a rectangular toast.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.OrderConfirmFragment;
import com.selvotec.reservation.vip.order.entity.CheckOrderStatus;

/**
 * 校验订单状态
 */
public class CheckOrderStatusApi extends AbsAPIRequestNew<OrderConfirmFragment, CheckOrderStatus> {


    public CheckOrderStatusApi(OrderConfirmFragment reference, String orderId) {
        super(reference);
        putParams("orderId", orderId);
    }

    @Override
    public Class<CheckOrderStatus> getClazz() {
        return CheckOrderStatus.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_isStopAdmissionOrTimeOut";
    }

    @Override
    public void onSuccess(OrderConfirmFragment fragment, CheckOrderStatus entity) {
        // No fragment status is set here, unlike most requests in this package; processOrderStatus
        // alone handles the reply.
        fragment.processOrderStatus(entity);
    }

    @Override
    public void onError(OrderConfirmFragment fragment, int errorCode, String msg) {
        //获取数据失败
        fragment.setIsOneClick(true);
        ToastUtil.customRectangleShow(msg, 0);
    }
}
