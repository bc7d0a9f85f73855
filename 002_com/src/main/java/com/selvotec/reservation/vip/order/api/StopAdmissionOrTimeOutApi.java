/*
 * Queries the vipdiagnosis_isStopAdmissionOrTimeOut endpoint for an order. A successful reply lets
 * OrderDetailFragment go on with judgeRightBtnNextStep, while a failure dismisses the loading
 * dialog and toasts the message.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.OrderDetailFragment;
import com.selvotec.reservation.vip.order.entity.StopAdmissionOrTimeOutEntity;

public class StopAdmissionOrTimeOutApi extends AbsAPIRequestNew<OrderDetailFragment, StopAdmissionOrTimeOutEntity> {
    public StopAdmissionOrTimeOutApi(OrderDetailFragment reference, String orderId) {
        super(reference);
        putParams("orderId", orderId);
    }

    @Override
    public Class<StopAdmissionOrTimeOutEntity> getClazz() {
        return StopAdmissionOrTimeOutEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_isStopAdmissionOrTimeOut";
    }

    @Override
    public void onSuccess(OrderDetailFragment orderDetailFragment, StopAdmissionOrTimeOutEntity stopAdmissionOrTimeOutEntity) {
        // The returned entity is not read; success alone decides that the next step runs.
        orderDetailFragment.judgeRightBtnNextStep();
    }

    @Override
    public void onError(OrderDetailFragment orderDetailFragment, int errorCode, String msg) {
        // The shared LoadingDialog instance is dismissed with state loss allowed, so the call does
        // not throw if the fragment state has already been saved.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.shortShow(msg);
    }
}
