/*
 * Fetches an order's status for OrderDetailFragment. The constructor sets the orderId parameter,
 * getApi and getClazz name the endpoint and the type the reply is read into, and onSuccess hands
 * that result to the fragment.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.order.OrderDetailFragment;
import com.selvotec.reservation.vip.order.entity.OrderStatusEntity;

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
    public void onSuccess(OrderDetailFragment orderDetailFragment, OrderStatusEntity orderStatusEntity) {
        // Marks the fragment successful, then stores the entity in its mOrderStatusEntity field so
        // fragment code can read it after this callback, and passes the same entity to both view
        // builders.
        orderDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        orderDetailFragment.mOrderStatusEntity = orderStatusEntity;
        orderDetailFragment.displayBottomBtn(orderStatusEntity);
        orderDetailFragment.initOrderStatusView(orderStatusEntity);
    }

    @Override
    public void onError(OrderDetailFragment orderDetailFragment, int errorCode, String msg) {

    }
}
