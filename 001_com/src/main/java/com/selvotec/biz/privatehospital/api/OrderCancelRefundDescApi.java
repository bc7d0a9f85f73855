/*
 * Fetches the cancellation and refund rules for one order from "registration_orderCancelRule" and
 * turns them into the text of OrderDetailFragment's cancel dialog. Both outcomes dismiss the
 * loading dialog first; a failure shows the message as a toast and opens no dialog.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.OrderDetailFragment;
import com.selvotec.biz.privatehospital.entity.OrderCancelRefundDescEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

public class OrderCancelRefundDescApi extends AbsAPIRequestNew<OrderDetailFragment,OrderCancelRefundDescEntity>{

    private final String BR = "\n";//换行符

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
        return "registration_orderCancelRule";
    }

    @Override
    public void onSuccess(OrderDetailFragment orderDetailFragment, OrderCancelRefundDescEntity orderCancelRefundDescEntity) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        // Null content opens the dialog with empty text, while non-null but empty content opens no
        // dialog at all.
        if (orderCancelRefundDescEntity.content!=null){
            int contentSize = orderCancelRefundDescEntity.content.size();
            if (contentSize>0){
                StringBuffer sb = new StringBuffer();
                for (int i=0 ; i<contentSize ; i++){
                    // Descriptions are joined with BR between them.
                    if (i>0){
                        sb.append(BR);
                    }
                    // cancelDesc values "a", "b", "c" give "a", newline, "b", newline, "c", with
                    // no trailing newline.
                    sb.append(orderCancelRefundDescEntity.content.get(i).cancelDesc);
                }
                orderDetailFragment.cancelOrderDialog(sb.toString());
            }
        }else {
            orderDetailFragment.cancelOrderDialog("");
        }
    }

    @Override
    public void onError(OrderDetailFragment orderDetailFragment, int errorCode, String msg) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            ToastUtil.longShow(msg);
    }
}
