/*
 * Fetches the refund notes shown before an order is cancelled, joins their rule lines into one
 * string and opens the fragment's cancel dialog with it. Both outcomes dismiss the shared loading
 * dialog first.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.OrderDetailFragment;
import com.selvotec.reservation.vip.order.entity.OrderCancelRefundDescEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

/**
 * @desc 取消订单的退款说明
 */
public class OrderCancelRefundDescApi extends AbsAPIRequestNew<OrderDetailFragment, OrderCancelRefundDescEntity> {

    /**
     * Separator placed between rules, never after the last one.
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
    public void onSuccess(OrderDetailFragment reference, OrderCancelRefundDescEntity response) {
        // Dismissed before any branch, so the loading dialog closes whether or not rules came
        // back.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();

        // A null or empty list opens the dialog with empty text.
        if (response.content != null) {
            int ruleSize = response.content.size();
            if (ruleSize > 0) {
                StringBuffer ruleStr = new StringBuffer();
                // Every rule but the last gets BR appended, e.g. rules "A", "B", "C" give
                // "A\nB\nC" with no trailing newline.
                for (int i = 0; i < ruleSize; i++) {
                    if (i != ruleSize - 1) {
                        ruleStr.append(response.content.get(i).rule + BR);
                    } else {
                        ruleStr.append(response.content.get(i).rule);
                    }
                }
                reference.cancelVipOrderDialog(ruleStr.toString());
            } else {
                reference.cancelVipOrderDialog("");
            }
        } else {
            reference.cancelVipOrderDialog("");
        }

    }

    @Override
    public void onError(OrderDetailFragment reference, int errorCode, String msg) {
        // On failure the cancel dialog is not opened; only the server message is toasted.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(msg);
    }
}
