/*
 * Cancels a VIP consultation order for the patient through "vipdiagnosis_cancelVipOrder", using
 * the action "PatientCancel". Both callbacks first dismiss the shared loading dialog. If the
 * reply's content status is "1", its tip info goes to the fragment's dealCancelSucc. Any other
 * status shows the cancel-failure string, and a request error shows the server message.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.order.OrderDetailFragment;
import com.selvotec.reservation.vip.order.entity.OrderCancelEntity;

/**
 * 取消VIP问诊订单
 */
public class OrderCancelApi extends AbsAPIRequestNew<OrderDetailFragment, OrderCancelEntity> {

    /**
     * A public name for the parameter key; the constructor uses the literal "action" instead of
     * this constant.
     */
    public final static String ACTION = "action";
    public  final static String PATIENT_CANCEL = "PatientCancel";
    private String mOrderId;

    public OrderCancelApi(OrderDetailFragment reference, String orderId) {
        super(reference);
        mOrderId = orderId;
        putParams("orderId", orderId);
        putParams("action", PATIENT_CANCEL);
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
    public void onSuccess(OrderDetailFragment fragment, OrderCancelEntity entity) {
        // Dismissed before any branch, so the dialog closes whatever the reply says.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        // Only the exact string "1" counts as cancelled; e.g. "0" or "01" falls through to the
        // failure toast.
        if (entity.content.status.equals("1")) {
            //取消成功
            fragment.dealCancelSucc(entity.content.cancelTipInfo);
            return;
        }

        ToastUtil.shortShow(fragment.getString(R.string.biz_vip_order_cancel_fail));
    }

    @Override
    public void onError(OrderDetailFragment fragment, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.shortShow(msg);
    }
}
