/*
 * Cancels a VIP order as the patient, sending the order id with the PatientCancel action. Both
 * outcomes first dismiss the shared loading dialog, then report to the fragment or the user.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.OrderDetailFragment;
import com.selvotec.reservation.vip.order.entity.OrderCancelEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

/**
 * @desc 取消订单
 */
public class OrderCancelApi extends AbsAPIRequestNew<OrderDetailFragment, OrderCancelEntity> {

    /**
     * Action value that marks the cancel as made by the user; ACTION is the parameter key it goes
     * under.
     */
    public static final String PATIENT_CANCEL = "PatientCancel";// 指定为用户取消订单
    public static final String ACTION = "action";

    private String mOrderId;

    public OrderCancelApi(OrderDetailFragment reference, String orderId) {
        super(reference);
        this.mOrderId = orderId;
        putParams("orderId", orderId);
        putParams(ACTION, PATIENT_CANCEL);
    }

    @Override
    public Class<OrderCancelEntity> getClazz() {
        return OrderCancelEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_cancelVipOrder";
    }

    @Override
    public void onSuccess(OrderDetailFragment reference, OrderCancelEntity response) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        // Only status "1" counts as cancelled and passes cancelTipInfo to the fragment; any other
        // status shows the cancel-failed string.
        if ((response.content.status).equals("1")) {
            reference.dealCancelSucc(response.content.cancelTipInfo);
        } else {
            ToastUtil.longShow(reference.getString(R.string.biz_vip_order_cancel_fail));
        }
    }

    @Override
    public void onError(OrderDetailFragment reference, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(msg);
    }
}
