/*
 * Loads the detail of one pediatric reservation order by sending its id as "reservOrderId" to
 * "reservation_getDoctorAndReservOrder". The parsed OrderDetailEntity is passed to
 * OrderDetailFragment.onApiSuccess. The same fragment also receives CancelOrderAPI's success
 * callback, so loading the detail and cancelling the order are separate requests bound to one
 * screen.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.order.OrderDetailFragment;
import com.selvotec.biz.pediatrics.order.entity.OrderDetailEntity;

/**
 * 小儿订单详情
 */
public class OrderDetailApi extends AbsAPIRequestNew<OrderDetailFragment, OrderDetailEntity> {

    public OrderDetailApi(OrderDetailFragment orderDetailFragment, String orderId) {
        super(orderDetailFragment);
        putParams("reservOrderId", orderId);
    }

    @Override
    public Class<OrderDetailEntity> getClazz() {
        return OrderDetailEntity.class;
    }


    @Override
    public String getApi() {
        return "reservation_getDoctorAndReservOrder";
    }

    @Override
    public void onSuccess(OrderDetailFragment orderDetailFragment, OrderDetailEntity orderDetailEntity) {
        orderDetailFragment.onApiSuccess(orderDetailEntity);
    }

    @Override
    public void onError(OrderDetailFragment orderDetailFragment, int errorCode, String errorMsg) {
        // FRAGMENT_STATUS_ERROR: error status
        orderDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        // As in the confirm and cashier loaders, the status is set to error before
        // defaultErrorHandle receives the code and message.
        orderDetailFragment.defaultErrorHandle(errorCode, errorMsg);
    }

}
