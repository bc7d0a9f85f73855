/*
 * Fetches the refund rules shown before an order is cancelled, from
 * "vipdiagnosis_getRefundDesc4Cancel", and opens OrderDetailFragment's cancel dialog with them. On
 * success the loading dialog is dismissed, the rule strings are joined one per line, and the
 * result goes to cancelVipOrderDialog. On error the loading dialog is dismissed and the server
 * message is shown as a toast.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.OrderDetailFragment;
import com.selvotec.reservation.vip.order.entity.OrderCancelRefundDescEntity;

/**
 * 获取用户退款规则说明 取消
 */
public class OrderCancelRefundDescApi extends AbsAPIRequestNew<OrderDetailFragment, OrderCancelRefundDescEntity> {
    /**
     * Placed between rules but never after the last one.
     */
    private final String BR = "\n";

    public OrderCancelRefundDescApi(OrderDetailFragment reference, String orderId) {
        super(reference);
        putParams("orderId", orderId);
    }

    @Override
    public Class<OrderCancelRefundDescEntity> getClazz() {
        return OrderCancelRefundDescEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_getRefundDesc4Cancel";
    }

    @Override
    public void onSuccess(OrderDetailFragment fragment, OrderCancelRefundDescEntity entity) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        if (entity.content != null) {
            int size = entity.content.size();
            // A null or empty list opens the dialog with empty text.
            if (size > 0) {
                StringBuffer sb = new StringBuffer();
                // E.g. rules "A", "B", "C" give "A\nB\nC", and a single rule is added with no
                // separator; a null rule shows up as the text "null".
                for (int i = 0; i < size; i++) {
                    if (i != size - 1) {
                        sb.append(entity.content.get(i).rule + BR);
                    } else {
                        sb.append(entity.content.get(i).rule);
                    }
                }
                fragment.cancelVipOrderDialog(sb.toString());
            } else {
                fragment.cancelVipOrderDialog("");
            }
        } else {
            fragment.cancelVipOrderDialog("");
        }
    }

    @Override
    public void onError(OrderDetailFragment fragment, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.shortShow(msg);
    }
}
