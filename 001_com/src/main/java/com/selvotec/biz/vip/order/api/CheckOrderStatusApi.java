/*
 * Sends a status request for one order ID through the shared API base class and decodes the reply
 * into CheckOrderStatus. On success the reply goes to the paying fragment's processOrderStatus. On
 * failure the fragment's one-click flag is set back to true and the server message is shown in a
 * toast.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.vip.order.OrderConfirmFragment;
import com.selvotec.reservation.vip.order.entity.CheckOrderStatus;

/**
 * 订单提交前查询状态
 */
public class CheckOrderStatusApi extends AbsAPIRequestNew<PayFragment, CheckOrderStatus> {

    public CheckOrderStatusApi(PayFragment activity, String orderId) {
        super(activity);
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
    public void onSuccess(PayFragment payFragment, CheckOrderStatus statusInfo) {
        payFragment.processOrderStatus(statusInfo);
    }

    /**
     * The fragment is cast to OrderConfirmFragment here, so this request must be built with that
     * subclass even though the type parameter is PayFragment.
     */
    @Override
    public void onError(PayFragment payFragment, int errorCode, String msg) {
        ((OrderConfirmFragment) payFragment).setIsOneClick(true);
        ToastUtil.customRectangleShow(msg, 0);
    }
}
