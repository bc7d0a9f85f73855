/*
 * Requests cancellation of an order through the "registration_orderCancel" API, sending the order
 * id and a reason, and reports back to OrderDetailFragment. Both outcomes dismiss the shared
 * loading dialog; success passes the parsed CancelOrderEntity to onCancelOrderApiSuccess, and
 * failure only shows the server message as a toast.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.OrderDetailFragment;
import com.selvotec.biz.privatehospital.entity.CancelOrderEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

public class CancelOrderAPI extends AbsAPIRequestNew<OrderDetailFragment, CancelOrderEntity> {

    public CancelOrderAPI(OrderDetailFragment reference,String reservOrderId, String reason) {
        super(reference);
        // The reservOrderId argument goes out under the key "orderId".
        putParams("orderId", reservOrderId);
        putParams("reason", reason);

    }

    @Override
    public Class<CancelOrderEntity> getClazz() {
        return CancelOrderEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_orderCancel";
    }

    @Override
    public void onSuccess(OrderDetailFragment orderDetailFragment, CancelOrderEntity cancelOrderEntity) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        orderDetailFragment.onCancelOrderApiSuccess(cancelOrderEntity);
    }

    @Override
    public void onError(OrderDetailFragment orderDetailFragment, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(msg);
    }
}
