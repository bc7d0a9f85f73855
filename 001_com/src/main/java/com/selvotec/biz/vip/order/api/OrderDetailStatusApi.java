/*
 * Loads an order's status and keeps the entity on the order detail fragment. It then shows the
 * bottom buttons and the status view from it. Failures leave the fragment untouched.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.order.OrderDetailFragment;
import com.selvotec.reservation.vip.order.entity.OrderStatusEntity;

/**
 * @desc 订单状态
 */
public class OrderDetailStatusApi extends AbsAPIRequestNew<OrderDetailFragment, OrderStatusEntity> {

    public OrderDetailStatusApi(OrderDetailFragment reference, String orderId) {
        super(reference);
        putParams("orderId", orderId);
    }

    @Override
    public Class<OrderStatusEntity> getClazz() {
        return OrderStatusEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_vipOrderStatus";
    }

    @Override
    public void onSuccess(OrderDetailFragment reference, OrderStatusEntity response) {
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        // Stored before displayBottomBtn and initOrderStatusView run, so both see the fragment
        // field already holding this response.
        reference.mOrderStatusEntity = response;
        reference.displayBottomBtn(response);
        reference.initOrderStatusView(response);
    }

    @Override
    public void onError(OrderDetailFragment reference, int errorCode, String msg) {
    }
}
