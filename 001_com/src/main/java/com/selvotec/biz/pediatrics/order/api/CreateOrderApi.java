/*
 * Creates a reservation order from the confirm screen. The caller's whole parameter map is passed
 * to putParams as it is, so this class fixes no keys of its own. The request goes to
 * "reservation_createReservOrder", and the parsed OrderResultEntity is passed to
 * OrderConfirmFragment.goToPay. On failure the fragment's isOneClick flag and progress display are
 * reset before the message is shown.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.OrderConfirmFragment;
import com.selvotec.biz.pediatrics.order.entity.OrderResultEntity;

import java.util.Map;

/**
 * 创建订单
 */
public class CreateOrderApi extends AbsAPIRequestNew<OrderConfirmFragment, OrderResultEntity> {

    public CreateOrderApi(OrderConfirmFragment fragment, Map<String, String> paramsMap) {
        super(fragment);
        putParams(paramsMap);
    }

    @Override
    public Class<OrderResultEntity> getClazz() {
        return OrderResultEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_createReservOrder";
    }

    @Override
    public void onSuccess(OrderConfirmFragment orderConfirmFragment, OrderResultEntity orderResultEntity) {
        orderConfirmFragment.goToPay(orderResultEntity);
    }

    @Override
    public void onError(OrderConfirmFragment orderConfirmFragment, int errorCode, String errorMessage) {
        // isOneClick is set back to true before closeProgress, so the fragment's flag is restored
        // even though no order was created.
        orderConfirmFragment.isOneClick = true;
        orderConfirmFragment.closeProgress();
        ToastUtil.customRectangleShow(errorMessage);
    }

}
