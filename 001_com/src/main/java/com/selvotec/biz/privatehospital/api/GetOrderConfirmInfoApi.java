package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.OrderConfirmFragment;
import com.selvotec.biz.privatehospital.entity.OrderConfirmEntity;

/**
 * 确认预约的信息 of a doctor's registration product.
 */
public class GetOrderConfirmInfoApi extends AbsAPIRequestNew<OrderConfirmFragment, OrderConfirmEntity> {

    public GetOrderConfirmInfoApi(OrderConfirmFragment reference, String doctorId, String productId) {
        super(reference);
        putParams("doctorId", doctorId);
        putParams("productId", productId);
    }

    @Override
    public Class<OrderConfirmEntity> getClazz() {
        return OrderConfirmEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_getOrderConfirmInfo";
    }

    @Override
    public void onSuccess(OrderConfirmFragment fragment, OrderConfirmEntity entity) {
        fragment.initOrderDetailInfo(entity);
    }

    @Override
    public void onError(OrderConfirmFragment fragment, int errorCode, String msg) {
        fragment.defaultErrorHandle(errorCode, msg);
    }
}
