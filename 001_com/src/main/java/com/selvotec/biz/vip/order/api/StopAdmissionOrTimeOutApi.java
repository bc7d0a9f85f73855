package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.OrderDetailFragment;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.reservation.vip.order.entity.StopAdmissionOrTimeOutEntity;

/**
 * @desc 判断订单是否已停诊或超时，通过后再执行右侧按钮
 */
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
    public void onSuccess(OrderDetailFragment reference, StopAdmissionOrTimeOutEntity response) {
        reference.judgeRightBtnNextStep();
    }

    @Override
    public void onError(OrderDetailFragment reference, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.shortShow(msg);
    }
}
